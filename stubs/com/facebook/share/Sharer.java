package com.facebook.share;

/** Stand-in for the Facebook SDK's sharer: a share's result holds the post id. */
public interface Sharer {
    class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
