package vng.com.gtsdk;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

import vng.com.gtsdk.core.social.SocialModule;

/** The registered social modules, one per kit class. */
public class GTSocialManager {
    private static final Map<Class<?>, SocialModule> modules = new LinkedHashMap<>();

    /** A later module of the same class replaces the earlier one. */
    public static void register(SocialModule module) {
        modules.put(module.getClass(), module);
    }

    /** Null when the kit was not registered. */
    public static SocialModule getModule(Class<?> moduleClass) {
        return modules.get(moduleClass);
    }

    public static void logout() {
        for (SocialModule module : modules.values()) {
            module.logout();
        }
    }

    /** Called from the host activity, so each module's dialogs get their results. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SocialModule module : modules.values()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }
}
