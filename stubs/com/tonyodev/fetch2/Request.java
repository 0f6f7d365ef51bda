package com.tonyodev.fetch2;

/**
 * Stand-in for com.tonyodev.fetch2.Request of Fetch2 (not served by the registry): the url to
 * download and the file to write it to. The id is made from both, as in Fetch.
 */
public class Request {
    private final String url;
    private final String file;
    private int groupId;
    private NetworkType networkType = NetworkType.ALL;
    private Priority priority = Priority.NORMAL;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public int getId() {
        return url.hashCode() * 31 + file.hashCode();
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }
}
