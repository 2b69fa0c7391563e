package com.facebook.share.model;

/** Stand-in for the Facebook SDK's game request: a message and an optional friend filter. */
public class GameRequestContent {
    public enum Filters {
        APP_USERS,
        APP_NON_USERS
    }

    private final String message;
    private final Filters filters;

    private GameRequestContent(String message, Filters filters) {
        this.message = message;
        this.filters = filters;
    }

    public String getMessage() {
        return message;
    }

    /** Null when the request goes to all friends. */
    public Filters getFilters() {
        return filters;
    }

    public static class Builder {
        private String message;
        private Filters filters;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setFilters(Filters filters) {
            this.filters = filters;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(message, filters);
        }
    }
}
