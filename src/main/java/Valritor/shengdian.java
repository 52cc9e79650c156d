/*
 * Rewrites each player chat message before it is sent: whole-word "zako" in any letter case
 * becomes "zako meow~", and a message containing CJK characters gets a cat-sound suffix fitted to
 * its last character. Enabling registers the plugin itself as the chat listener, so onPlayerChat
 * sends each message through processMessage, which uses shouldAddMiaoSuffix, isCJKCharacter and
 * isMoodSuffix. No state is kept between messages.
 */
package Valritor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class shengdian extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        // 注册事件监听器
        getServer().getPluginManager().registerEvents(this, this);
        getLogger().info("喵喵插件已启动！");
    }

    @Override
    public void onDisable() {
        getLogger().info("喵喵插件已卸载！");
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        String originalMessage = event.getMessage();
        String modifiedMessage = processMessage(originalMessage);
        // The event's text is replaced in place, so whatever processMessage returns is what others
        // see.
        event.setMessage(modifiedMessage);
    }

    // 处理消息的主方法
    private String processMessage(String message) {
        // 步骤1：将所有独立的"zako"转换为"zako meow~"
        String processed = message.replaceAll("(?i)\\bzako\\b\\s*~?", "zako meow~");

        // 步骤2：如果消息末尾不是"meow~"且包含CJK字符，则添加喵
        if (shouldAddMiaoSuffix(processed)) {
            // shouldAddMiaoSuffix returns true only for a non-empty string, so this index exists;
            // for "你好?" the last char is '?' and the result is "你好喵？".
            char lastChar = processed.charAt(processed.length() - 1);
            String lastStr = String.valueOf(lastChar);

            // 处理标点符号
            if ("？?".contains(lastStr)) {
                // 替换问号为喵？
                return processed.substring(0, processed.length() - 1) + "喵？";
            } else if ("！!".contains(lastStr)) {
                // 替换感叹号为喵！
                return processed.substring(0, processed.length() - 1) + "喵！";
            } else if ("。.".contains(lastStr)) {
                // 替换句号为喵~
                return processed.substring(0, processed.length() - 1) + "喵~";
            } else {
                // 检查最后一个字符是否为语气后缀
                if (isMoodSuffix(lastStr)) {
                    // 在语气后缀后添加喵~
                    return processed + "喵~";
                } else {
                    // 检查最后字符是否是波浪号
                    if (lastChar == '~') {
                        // 将波浪号替换为喵~
                        return processed.substring(0, processed.length() - 1) + "喵~";
                    } else {
                        // 其他情况下添加喵~
                        return processed + "喵~";
                    }
                }
            }
        }

        // Reached when the text is empty, already ends in "meow~", or has no CJK character; e.g.
        // "hi zako" becomes "hi zako meow~" and stops here.
        return processed;
    }

    // 检查是否应该添加喵
    private boolean shouldAddMiaoSuffix(String message) {
        // Guards processMessage's charAt on the last character.
        if (message.isEmpty()) return false;

        // 检查末尾是否已经是"meow~"（不区分大小写）
        if (message.toLowerCase().endsWith("meow~")) {
            // Blocks a second suffix after step 1, since "zako~" has become "zako meow~", even if
            // the message also holds CJK text.
            return false;
        }

        // 检查消息中是否包含CJK字符
        for (char c : message.toCharArray()) {
            if (isCJKCharacter(c)) {
                return true;
            }
        }

        return false;
    }

    // 检查字符是否为CJK字符（汉字、平假名、片假名、韩文音节或CJK标点）
    private boolean isCJKCharacter(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        // Tests one UTF-16 char, so characters outside the Basic Multilingual Plane, stored as
        // surrogate pairs, never match.
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                block == Character.UnicodeBlock.HIRAGANA ||
                block == Character.UnicodeBlock.KATAKANA ||
                block == Character.UnicodeBlock.HANGUL_SYLLABLES ||
                block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION;
    }

    // 检查是否为语气后缀
    private boolean isMoodSuffix(String suffix) {
        // 常见的语气后缀
        String[] moodSuffixes = {
                "捏", "呀", "呢", "啦", "啊", "哦", "哟", "唔", "哇",
                "呜", "诶", "呵", "哈", "嗯", "呐", "咯", "噜", "咧",
                "呗", "喽"
        };

        // The argument is the single last character, so a match keeps that character and appends
        // "喵~" rather than replacing it.
        for (String mood : moodSuffixes) {
            if (mood.equals(suffix)) {
                return true;
            }
        }
        return false;
    }
}
