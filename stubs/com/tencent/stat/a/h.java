/* Stand-in for the device identity of Tencent's MTA analytics SDK (not served anywhere): user id, MAC, user type. */
package com.tencent.stat.a;

public class h {
    private final String id;
    private final String mac;
    private final int type;

    public h(String id, String mac, int type) {
        this.id = id;
        this.mac = mac;
        this.type = type;
    }

    public String a() {
        return id;
    }

    public String b() {
        return mac;
    }

    public int c() {
        return type;
    }
}
