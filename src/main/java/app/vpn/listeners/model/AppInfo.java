package app.vpn.listeners.model;

/** An app in the apps filter list: its label and whether it goes through the VPN. */
public class AppInfo {
    public String name;
    public boolean checked;
}
