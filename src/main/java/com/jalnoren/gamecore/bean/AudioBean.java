/*
 * Describes one audio file read through Gson: its name, download link, size in kilobytes and MD5
 * hash, plus two fields that carry local state.
 */
package com.jalnoren.gamecore.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 音频信息
 */
public class AudioBean {

    @SerializedName("audio_name")
    public String audioName;
    /**
     * Neither this field nor hasUnZip has a SerializedName, so Gson would map them by their own
     * field names if the JSON held those keys.
     */
    public long downloadSize;
    @SerializedName("audio_url")
    private String downloadUrl;
    @SerializedName("audio_file_size")
    public int fileSize; //单位kb
    @SerializedName("audio_md5_hash")
    public String md5Hash;
    public boolean hasUnZip = false;

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getDownloadUrl() {
        if (downloadUrl != null && downloadUrl.startsWith("http:")) {
            downloadUrl = downloadUrl.replace("http:", "https:");
        }
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMd5Hash() {
        return md5Hash;
    }

    public void setMd5Hash(String md5Hash) {
        this.md5Hash = md5Hash;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public String toString() {
        return "AudioBean{" +
                "audioName='" + audioName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", md5Hash='" + md5Hash + '\'' +
                ", fileSize=" + fileSize +
                '}';
    }
}
