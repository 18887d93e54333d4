package com.altarel.money.easy.model.dto;

/** The ad-event report: ad source, ad type, ad unit id, placement and event, in the fields' order. */
public class ChannelInfo {

    /**
     * This class has only setters, so it is only built and sent. Renaming a field changes the key
     * that a field-name serializer writes.
     */
    private String channelId;
    private String channelName;
    private String avatarUrl;
    private String bio;
    private String createdAt;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
