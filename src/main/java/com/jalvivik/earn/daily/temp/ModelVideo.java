/*
 * Holds one video entry's metadata: id, title, thumbnail, path, tags, likes, language, file size
 * and a favourite flag. Instances are assembled through the nested Builder, whose build copies the
 * builder's values onto a fresh object. Afterwards only id, title, thumbnail and path can be read
 * or replaced, and the favourite flag can only be switched on.
 */
package com.jalvivik.earn.daily.temp;

public final class ModelVideo {

    private String videoID, title, thumbImage, videoPath, likes, tags, language;
    /**
     * Both defaults are plain zero and false; build always overwrites fileSize with the builder's
     * value, which is itself 0 unless setFileSize was called.
     */
    private long fileSize = 0L;
    private boolean isFav = false, isCached = false;


    public final String getThumbImage() {
        return this.thumbImage;

    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVideoID() {
        return this.videoID;
    }

    public final String getVideoPath() {
        return this.videoPath;
    }


    /**
     * One-way switch: no method in this class sets isFav back to false.
     */
    public final void markFavorite() {
        this.isFav = true;
    }


    public final void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public final void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    @Override
    public final String toString() {
        // Besides the four readable fields this shows tags, likes, fileSize and isFav, so it is
        // the only way those values surface; language and isCached are not printed.
        return "ModelVideo{videoID='" + videoID + '\'' + ", title='" + title + '\'' + ", thumbImage='" + thumbImage + '\'' + ", videoPath='" + videoPath + '\'' + ", tags='" + tags + '\'' + ", likes='" + likes + '\'' + ", fileSize=" + fileSize + ", isFav=" + isFav + '}';
    }

    /**
     * Each setter returns this so calls chain; build can be called repeatedly, and each call
     * yields a new independent ModelVideo from the current values. isFav is not carried, so every
     * built object starts unfavoured.
     */
    public static class Builder {
        private String videoID, title, thumbImage, videoPath, likes, tags, language;
        private long fileSize;


        /**
         * Fields are assigned directly because ModelVideo has no constructor taking them and no
         * setters for likes, tags, fileSize or language.
         */
        public final ModelVideo build() {
            ModelVideo modelVideo = new ModelVideo();
            modelVideo.likes = this.likes;
            modelVideo.tags = this.tags;
            modelVideo.thumbImage = this.thumbImage;
            modelVideo.title = this.title;
            modelVideo.videoID = this.videoID;
            modelVideo.videoPath = this.videoPath;
            modelVideo.fileSize = this.fileSize;
            modelVideo.language = this.language;
            return modelVideo;
        }

        public final Builder setFileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public final Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public final Builder setLikes(String likes) {
            this.likes = likes;
            return this;
        }

        public final Builder setTags(String tags) {
            this.tags = tags;
            return this;
        }

        public final Builder setThumbImage(String thumbImage) {
            this.thumbImage = thumbImage;
            return this;
        }

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setVideoID(String videoID) {
            this.videoID = videoID;
            return this;
        }

        public final Builder setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }
    }
}
