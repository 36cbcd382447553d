// Stand-in for the Bukkit API, written from this plug-in's calls; the real one comes with the Minecraft server.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), BOLD('l'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }

    public static String stripColor(String text) {
        return text.replaceAll("\u00a7.", "");
    }
}
