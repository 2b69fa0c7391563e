/*
 * Connects the Cocos2d-x JavaScript layer to native Android services through static methods that
 * game scripts call. Most methods return an empty string at once and post the real work to the UI
 * thread. Results come back later as JS calls run on the GL thread through
 * Cocos2dxJavascriptJavaBridge.evalString. init must run first because it stores the activity in
 * the shared static field these methods read. InitSdk then starts GTSDK and, on success, installs
 * the login and payment listeners before notifying the script. photoImgPath carries a path from
 * SaveImageToLocal to SaveImageToDisk across a permission request.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import vng.com.gtsdk.GTLoginManager;
import vng.com.gtsdk.GTPaymentManager;
import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.analytic.GTAnalytics;
import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.model.PaymentInfo;
import vng.com.gtsdk.core.model.RewardInfo;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.gtpaymentkit.listener.CheckHasRewardListener;
import vng.com.gtsdk.gtpaymentkit.listener.PaymentListener;
import vng.com.gtsdk.gtpaymentkit.listener.VerifyRewardListener;

public class SDKHelper  {
    /**
     * Log tag used by both printLog overloads.
     */
    private static String TAG = "SDKHelper";
	/**
	 * Stays null until init runs. The instanceof AppActivity guards used throughout are false for
	 * null, so guarded methods do nothing before init.
	 */
	private static AppActivity myAppActivity = null;

	/**
	 * Assigns the shared field first, then hands the same activity to FacebookSocial, ZaloSocial
	 * and PermissionRequest.
	 */
	public static void init(AppActivity myApp) {
		myAppActivity = myApp;

        FacebookSocial.init(myApp);
		ZaloSocial.init(myApp);
		PermissionRequest.init(myAppActivity);
	}

    /**
     * Lets other classes reach the activity stored by init.
     */
    public static AppActivity GetAppActivity() {
        return myAppActivity;
    }

	/**
	 * Passes an empty permission list and returns before the SDK finishes, with the outcome
	 * arriving through GTSDKListener. The login and payment entry points read listeners that are
	 * assigned only in onComplete, so scripts should start them after window.initSDKComplete
	 * fires.
	 */
	public static void InitSdk() {
        printLog("sdk init start");

		// 1. List init permission
        ArrayList<String> permissions = new ArrayList<String>();
		// 2. Init sdk and register listener
		GTSDK.INIT(myAppActivity, permissions, new GTSDK.GTSDKListener() {
			// Both listeners are installed synchronously before the JS notification is posted, so
			// a login the script starts in response already finds mLoginListener set.
			@Override
			public void onComplete() {
                printLog("sdk init Success");
                InitLoginListener();
                InitPaymentListener();
                
                // goi JS
                if (myAppActivity instanceof AppActivity) {
                    // Script code is evaluated through runOnGLThread rather than on the SDK
                    // callback thread, as the Cocos2d-x JS engine runs on the GL thread.
                    myAppActivity.runOnGLThread(new Runnable() {
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.initSDKComplete();");
                        }
                    });
                }
			}

			// Any init failure tells the script to exit the game; code and message are not
			// forwarded to JS.
			@Override
			public void onFail(int code, String message) {
                printLog("sdk init failed");
                
                // goi JS
                if (myAppActivity instanceof AppActivity) {
                    myAppActivity.runOnGLThread(new Runnable() {
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.exitGame();");
                        }
                    });
                }
			}
		});
    }

    /**
     * Stores one listener on the activity, which AutoLogin_sdk, DirectLogin_sdk and Login_sdk all
     * pass to GTLoginManager. Success and failure each end in exactly one JS call.
     */
    static void InitLoginListener() {
        myAppActivity.mLoginListener = new LoginListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Get data userInfo
                printLog("loginSuccess:", userInfo == null ? "" : userInfo.userId);
                // Values are copied into final locals because the anonymous Runnable captures them
                // and runs later on the GL thread.
                final String strId = userInfo.userId;
                final String strToken = userInfo.sessionId;
                final String channel = userInfo.getLoginType();

                if (myAppActivity instanceof AppActivity) {
                    myAppActivity.runOnGLThread(new Runnable() {
                        public void run() {
                            // User id, session id and login type are passed as three string
                            // arguments. Escaping keeps each one inside its quotes: a token a"b is
                            // emitted as "a\"b".
                            Cocos2dxJavascriptJavaBridge.evalString(String.format("window.login_fromSDK(\"%s\",\"%s\",\"%s\");", escapeJs(strId), escapeJs(strToken), escapeJs(channel)));
                        }
                    });
                }
            }

            @Override
            public void onFail(final Error error) {
                // A null error is logged and forwarded as an empty message, so window.sdkLoginFail
                // always gets a string literal.
                printLog("loginFailed:", error == null ? "" : error.getMessage());
                final String errMsg = error == null ? "" : error.getMessage();
                
                if (myAppActivity instanceof AppActivity) {
                    myAppActivity.runOnGLThread(new Runnable() {
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(String.format("window.sdkLoginFail(\"%s\");", escapeJs(errMsg)));
                        }
                    });
                }
            }
        };
    }
    
    /**
     * Maps payment outcomes to script calls. Success calls window.rechargeSuccess, cancel calls
     * window.rechargeFail("payment canceled"), and failure calls window.rechargeFail with the SDK
     * message.
     */
    static void InitPaymentListener() {
        myAppActivity.mPaymentListener = new PaymentListener() {
            @Override
            public void onSuccess() {
                // user payment success
                printLog("payment success");
                
                
                if (myAppActivity instanceof AppActivity) {
                    myAppActivity.runOnGLThread(new Runnable() {
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.rechargeSuccess();");
                        }
                    });
                }
            }

            // Processing is only logged; the script hears nothing until a later success, cancel or
            // fail.
            @Override
            public void onProcessing() {
                // processing payment order
                printLog("payment processing");

            }

            @Override
            public void onCancel() {
                // user cancel payment
                printLog("payment cancel");
                if (myAppActivity instanceof AppActivity) {
                    myAppActivity.runOnGLThread(new Runnable() {
                        public void run() {
                            // The fixed text holds no quotes or backslashes, so it is formatted
                            // without escapeJs.
                            Cocos2dxJavascriptJavaBridge.evalString(String.format("window.rechargeFail(\"%s\");", "payment canceled"));
                        }
                    });
                }
            }

            @Override
            public void onFail(final String message) {
                // user payment fail
                printLog("payment fail:", message);

                if (myAppActivity instanceof AppActivity) {
                    myAppActivity.runOnGLThread(new Runnable() {
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(String.format("window.rechargeFail(\"%s\");", escapeJs(message)));
                        }
                    });
                }

            }
        };
    }

    // Escapes a value placed inside a double-quoted JS string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added by the later replacements are not
        // doubled again. For example a\b"c becomes a\\b"c and then a\\b\"c. A null input is
        // returned as null, which String.format writes as the text null.
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

	public static String AutoLogin_sdk() {
        // Returns before login completes; the outcome reaches JS only through mLoginListener.
        printLog("AutoLogin_sdk");

        if(myAppActivity instanceof AppActivity){
            myAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GTLoginManager.autoLogin(myAppActivity, myAppActivity.mLoginListener);
                }
            });
        }

		return "";
	}

    public static String DirectLogin_sdk() {
        // Same posting pattern as AutoLogin_sdk, passing the fixed argument 3 to directLogin.
        printLog("DirectLogin_sdk");

        if(myAppActivity instanceof AppActivity){
            myAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GTLoginManager.directLogin(myAppActivity, 3, myAppActivity.mLoginListener);
                }
            });
        }

        return "";
    }

	//login
	public static String Login_sdk() {
		// Shows the SDK login screen on the UI thread; the result arrives through mLoginListener
		// like the other login entry points.
		printLog("startSDKLogin");
		if(myAppActivity instanceof AppActivity){
			myAppActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
                    GTLoginManager.showLogin(myAppActivity, myAppActivity.mLoginListener);
				}
			});
		}
		return "";
	}

    public static String loginOut_sdk() {
        // Logs out on the UI thread; this class sends no JS callback for logout.
        if(myAppActivity instanceof AppActivity){
            myAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GTLoginManager.logout();
                }
            });
        }
        return "";
    }

    /**
     * All values arrive as strings from script and are converted inside the posted Runnable. The
     * payment result reaches JS through mPaymentListener.
     */
    public static String recharge_xy(final String strOrderId, final String strCpExtension,
            final String strMoney, final String strRoleId, final String strServerId,
            final String strProductId, final String strProductName){

        if(myAppActivity instanceof AppActivity){
            myAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Every exception in building or starting the payment is caught here and shown
                    // as a short toast "Error: <message>", and then no JS callback fires.
                    try{

                        PaymentInfo payInfo = new PaymentInfo();
                        // The user id is read from GTSDK at payment time, so a user must already
                        // be logged in for the order to carry an id.
                        payInfo.setUserID(GTSDK.currentUserInfo().userId);
                        payInfo.setServerID(strServerId);
                        payInfo.setAddInfo(strCpExtension);
                        // strMoney must parse as a double. "10000" becomes 10000.0, while "abc"
                        // throws NumberFormatException and ends in the toast below.
                        payInfo.setAmount(Double.parseDouble(strMoney));
                        payInfo.setAppTransID(strOrderId);
                        payInfo.setItemID(strProductId);
                        payInfo.setRoleID(strRoleId);
                        payInfo.setItemDisplayName(strProductName);

                        GTPaymentManager.pay(myAppActivity, payInfo, myAppActivity.mPaymentListener);
                    }catch (Exception e){
                        Toast.makeText(myAppActivity,"Error: "+e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        return "";
    }
    
    public static String checkReward() {
        // The reward check result is only logged; the script gets the empty return value and no
        // callback.
        printLog("checkReward----");
        if(myAppActivity instanceof AppActivity){
            myAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GTPaymentManager.checkItemReward(new CheckHasRewardListener() {
                        @Override
                        public void onSuccess(boolean hasReward) {
                            if (hasReward) {
                                // người chơi có reward hợp lệ
                                printLog("CheckHasRewardListener yes");
                            } else {
                                // người chơi chưa có reward hợp lệ
                                printLog("CheckHasRewardListener no");
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // có lỗi xảy ra
                            printLog("CheckHasRewardListener error", message);
                        }
                    });
                }
            });
        }
        return "";
    }
    
    public static String verifyReward(String serverId, String roleId, String addInfo, String transId) {
        // Unlike most methods here, this builds the request and calls the SDK on the caller's
        // thread without posting to the UI thread.
        RewardInfo rewardInfo = new RewardInfo();
        rewardInfo.setUserID(GTSDK.currentUserInfo().userId);
        rewardInfo.setServerID(serverId);
        rewardInfo.setRoleID(roleId);
        rewardInfo.setAddInfo(addInfo);
        rewardInfo.setAppTransID(transId);

        // All three outcomes, including the retryable and non-retryable failures, are only logged
        // and never forwarded to JS.
        GTPaymentManager.verifyRewared(rewardInfo, new VerifyRewardListener() {
            @Override
            public void onFinishSuccess(String message) {
                printLog("verifyRewared onFinishSuccess");
            }

            @Override
            public void onFinishFailToRetry(String message) {
                printLog("verifyRewared onFinishFailToRetry", message);
            }

            @Override
            public void onFinishFailNonRetry(String message) {
                printLog("verifyRewared onFinishFailNonRetry", message);
            }
        });
        return "";
    }

    public static String getStartupData() {
        return "";
    }

    public static String getPreferredLanguage() {
        // Locale.toString yields language and country joined by an underscore, for example
        // "en_US", or just "en" when no country is set.
        return Locale.getDefault().toString();
    }

    public static String shareToFacebook(final String title, final String message,
                                         final String linkUrl, final String imgUrl) {
        // The four strings are passed unchanged to FacebookSocial.shareLink on the UI thread.
        if(myAppActivity instanceof AppActivity){
            myAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FacebookSocial.shareLink(title, message, linkUrl, imgUrl);
                }
            });
        }
        return "";
    }

    public static String shareToZalo(final String title, final String message,
                                     final String linkUrl, final String imgUrl) {
        // The four strings are passed unchanged to ZaloSocial.customShareFeed on the UI thread.
        if(myAppActivity instanceof AppActivity){
            myAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ZaloSocial.customShareFeed(title, message, linkUrl, imgUrl);
                }
            });
        }
        return "";
    }

	public static String openAppStore(){
		//Open app store
        if(myAppActivity instanceof AppActivity){
            myAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The market: scheme is tried first, then the https Play Store page is tried
                    // with the same intent. Each resolveActivity check keeps startActivity from
                    // being called when no app handles the URI, which would otherwise throw
                    // ActivityNotFoundException.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + myAppActivity.getPackageName()));
                    if (intent.resolveActivity(myAppActivity.getPackageManager()) != null) {
                        myAppActivity.startActivity(intent);
                    } else {
                        // if GP is not installed
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + myAppActivity.getPackageName()));
                        if (intent.resolveActivity(myAppActivity.getPackageManager()) != null) {
                            myAppActivity.startActivity(intent);
                        } else {
                            printLog("You don't have an app market installed, not even a browser!");
                        }
                    }
                }
            });
        }
        return "";
	}

	public  static  void doSubmitUserInfoEx(final String eventType,
			final String roleIdStr, final String roleNameStr,
			final String roleLevelStr, final String gameZoneIdStr, final String gameZoneNameStr,
			final String balanceStr, final String partyNameStr, final String vipLevel,
			final String roleCTimeStr, final String roleLevelMTimeStr, final String	userID, final String	userName,
			final String	userAge, final String	isGuest, final String pf,
			final String pfLevel, final String localPartyID){
	}

    public static void doSubmitUserInfo(final String eventType,
                                        final String roleIdStr, final String roleNameStr,
                                        final String roleLevelStr, final String gameZoneIdStr, final String gameZoneNameStr,
                                        final String balanceStr, final String partyNameStr, final String vipLevel,
                                        final String roleCTimeStr, final String roleLevelMTimeStr, final String	userID, final String	userName,
                                        final String	userAge, final String	isGuest, final String pf,
                                        final String pfLevel, final String localPartyID){

		// eventType is compared case-sensitively, so "LevelUp" does not match "levelUp" and falls
		// to the final else.
		if (eventType.equals("loginSuccess")) {
		} else if (eventType.equals("createSuccess")) {
		} else if (eventType.equals("levelUp")) {
		}
		else if (eventType.equals("completeTutorial")) {
		}
		else if (eventType.equals("heartFlash")) {

		}else {
			if("".length() <= 0) {
				return;
			}
			Log.e("doSubmitUserInfo","" + eventType);
		}
	}

	public static String sendEventLog(final String eventName, final String serverID,
									  final String serverName, final String roleName,
									  final String userID, final String cash,
									  final String vip, final String userLv)
	{
        // The same seven fields are sent to GTAnalytics as a Bundle and to AppsFlyer as a Map
        // under identical keys. The userID argument is stored under userinfo_gameRoleID.
        if(myAppActivity instanceof AppActivity){
            myAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bundle params = new Bundle();
                        params.putString("userinfo_serverID",serverID);
                        params.putString("userinfo_serverName",serverName);
                        params.putString("userinfo_gameRoleName",roleName);
                        params.putString("userinfo_gameRoleID",userID);
                        params.putString("userinfo_gameRoleBalance",cash);
                        params.putString("userinfo_vipLevel",vip);
                        params.putString("userinfo_gameRoleLevel",userLv);

                        // GTAnalytics is called first, so if it throws, the AppsFlyer call is
                        // skipped and the exception is logged instead.
                        GTAnalytics.sendEvent(myAppActivity).customEvent(eventName, params);

                        Map<String, Object> eventValues = new HashMap<String, Object>();
                        eventValues.put("userinfo_serverID",serverID);
                        eventValues.put("userinfo_serverName",serverName);
                        eventValues.put("userinfo_gameRoleName",roleName);
                        eventValues.put("userinfo_gameRoleID",userID);
                        eventValues.put("userinfo_gameRoleBalance",cash);
                        eventValues.put("userinfo_vipLevel",vip);
                        eventValues.put("userinfo_gameRoleLevel",userLv);
                        AppsFlyerLib.getInstance().trackEvent(myAppActivity, eventName, eventValues);

                    }
                    catch (Exception e) {
                        printLog("sendEventLog exception:", e.getMessage());
                    }
                    // Runs whether or not sending succeeded, so this log line alone does not show
                    // delivery.
                    printLog("sendEventLog:", eventName);
                }
            });
        }
		return "";
	}


	
	public static String openUserCenter(){
		
		return "";
	}

    //region Image
    public static String imageToBase64(final String imagePath) {
        // Starts asynchronous compression and returns at once. The Base64 result reaches the
        // script later through window.imageToBase64FromSDK, and compression errors are only
        // logged.
        compressImage(imagePath);
        return "";
    }

    private static String compressImage(final String imagePath) {
        Luban.with(myAppActivity)
                .load(imagePath)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and paths ending in .gif in any letter case, for example
                        // photo.GIF, are excluded from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The buffer is sized from the compressed file's length, cast to int, and
                        // filled with a single read call.
                        byte[] buffer = new byte[(int) file.length()];
                        BufferedInputStream in;
                        try {
                            in = new BufferedInputStream(new FileInputStream(file));
                            in.read(buffer, 0, buffer.length);
                            in.close();

                            // goi JS
                            if(myAppActivity instanceof AppActivity) {
                                // NO_WRAP keeps the Base64 text on one line, because a line break
                                // inside the double-quoted JS literal would break the evaluated
                                // code. The Base64 alphabet has no quotes or backslashes, so no
                                // escaping is needed.
                                final String base64Data = "data:image/jpg;base64," + Base64.encodeToString(buffer, Base64.NO_WRAP);
                                myAppActivity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final String jsCode = String.format("window.imageToBase64FromSDK(\"%s\");", base64Data);
                                        Cocos2dxJavascriptJavaBridge.evalString(jsCode);
                                    }
                                });
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a compression error the script receives no callback; only the log
                        // records it.
                        printLog("luban compress occur error:", e.getMessage());
                    }
                }).launch();

        return "";
    }

    public static String SaveImageToLocal(final String path){
        printLog("SaveImageToLocal:", path);

        if(myAppActivity instanceof AppActivity){
            myAppActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // Stored before the permission check because SaveImageToDisk takes no argument
                    // and reads this field. When permission is missing, this call only requests it
                    // and saves nothing.
                    photoImgPath = path;

                    boolean hasPermission = PermissionRequest.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!hasPermission) {
                        PermissionRequest.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0, "", "");
                    } else {
                        SaveImageToDisk();
                    }
                }
            });
        }

        return "";
    }

    /**
     * Shared between SaveImageToLocal and SaveImageToDisk. A second SaveImageToLocal before a
     * pending save replaces the path that will be saved.
     */
    public static String photoImgPath = "";

    /**
     * Copies the file into MediaStore, then triggers a media scan, then reports
     * window.onJSEvent("onSaveImage","success"). insertImage returns the new entry's URI string or
     * null.
     */
    public static void SaveImageToDisk() {
        printLog("SaveImageToDisk:", photoImgPath);
        try {
            String retPath = MediaStore.Images.Media.insertImage(myAppActivity.getContentResolver(), photoImgPath, "title", "description");
            // A null result is turned into an IOException so it takes the same path as I/O errors
            // and reports "fail" to the script.
            if (retPath == null) {
                throw new IOException("insertImage failed: " + photoImgPath);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On KitKat and later, the file is scanned and a scan broadcast is sent with the
                // scanned URI, or with the MediaStore URI when the scan returns none. Older
                // versions broadcast ACTION_MEDIA_MOUNTED instead.
                MediaScannerConnection.scanFile(myAppActivity, new String[]{photoImgPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        if(uri != null) {
                            mediaScanIntent.setData(uri);
                        } else {
                            mediaScanIntent.setData(Uri.parse(retPath));
                        }

                        myAppActivity.sendBroadcast(mediaScanIntent);
                    }
                });
            } else {
                myAppActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse(retPath)));
            }

            // Success is reported right after the scan is started, without waiting for
            // onScanCompleted.
            if(myAppActivity instanceof AppActivity) {
                myAppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        final String jsCode = String.format("window.onJSEvent(\"%s\",\"%s\");", "onSaveImage", "success");
                        Cocos2dxJavascriptJavaBridge.evalString(jsCode);
                    }
                });
            }

        } catch (IOException ioException) {
            ioException.printStackTrace();
            myAppActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(String.format("window.onJSEvent(\"%s\",\"%s\");", "onSaveImage", "fail"));
                }
            });
        } catch (Exception exception) {
            // Exceptions other than IOException are only printed, so the script gets neither
            // success nor fail.
            exception.printStackTrace();
        }
    }

    //endregion

    public static void reportException(int type, String errorName, String errorMsg, String errorInfo) {
	    // The type argument is not used; message, location and traceback are logged as three
	    // separate lines.
	    printLog("reportException msg:", errorMsg);
        printLog("reportException location:", errorName);
        printLog("reportException traceback:", errorInfo);
    }

    private static void writeToFile(String data) {
        try {
            // MODE_PRIVATE replaces any existing cdmlog.txt in app-private storage, so each call
            // keeps only the latest data.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(myAppActivity.openFileOutput("cdmlog.txt", Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }
    
    public static void timerPrintMemory() {
        // start immediately, repeat every 5 seconds
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // RuntimeException is caught because an uncaught exception in a TimerTask ends the
                // Timer's thread and stops all further runs.
                try {
                    printAppMemory();
                } catch (RuntimeException rEx) {
                    rEx.printStackTrace();
                }
            }
        }, 0, 5000);
    }

    public static void printAppMemory()
    {
        try
        {
            ActivityManager actMng = (ActivityManager) myAppActivity.getSystemService(Context.ACTIVITY_SERVICE);
            // getMemoryClass gives the per-app heap limit in megabytes.
            int maxMemory = actMng.getMemoryClass();
            int myPid = android.os.Process.myPid();
            int[] myMempid = new int[] { myPid };
            Debug.MemoryInfo[] memoryInfoArray = actMng
                    .getProcessMemoryInfo(myMempid);
            if (memoryInfoArray.length > 0) {
                // Total PSS is in kilobytes and is divided by 1024.0 to give megabytes. For
                // example, 153600 KB logs as ",Pss:150.0".
                int usedPss = memoryInfoArray[0].getTotalPss();
                if (usedPss >= 0) {
                    printLog("maxMemory:", Integer.toString(maxMemory));
                    printLog(",Pss:", Double.toString(usedPss / 1024.0));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void printLog(final String log) {
        // Logs at error level; a null message is logged as an empty string.
        Log.e(TAG, log == null ? "" : log);
    }

    public static void printLog(final String log1, final  String log2) {
        // Joins both parts with no separator and treats null as empty, so ("loginSuccess:", "42")
        // logs loginSuccess:42.
        Log.e(TAG, ((log1 == null) ? "" : log1) + ((log2 == null) ? "" : log2));
    }
}
