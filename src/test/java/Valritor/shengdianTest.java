/*
 * Tests the shengdian plugin's chat rewriting and logging through the stub Bukkit server: each
 * test gets a fresh Server and plugin, initialised and enabled, and chat() passes a message to
 * whatever listeners onEnable registered, returning the text they left on the event.
 */
package Valritor;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Server;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.Before;
import org.junit.Test;

public class shengdianTest {

    private final Server server = new Server();
    private final shengdian plugin = new shengdian();
    private final List<String> logged = new ArrayList<>();

    @Before
    public void enable() {
        // init must run first, since the stub's getLogger and getServer return null until it does.
        plugin.init(server, "shengdianTest");
        // 记录插件日志的每一条消息，照常输出
        plugin.getLogger().setFilter(record -> logged.add(record.getMessage()));
        plugin.onEnable();
    }

    // 通过服务器发送一条聊天消息，返回监听器修改后的消息
    private String chat(String message) throws Exception {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(message);
        server.getPluginManager().callEvent(event);
        return event.getMessage();
    }

    @Test
    public void chatIsRewritten() throws Exception {
        assertEquals("好吗喵？", chat("好吗?"));
    }

    @Test
    public void enableAndDisableAreLogged() {
        plugin.onDisable();
        assertEquals(List.of("喵喵插件已启动！", "喵喵插件已卸载！"), logged);
    }

    @Test
    public void wholeWordZakoBecomesMeow() throws Exception {
        // Matching ignores case but needs a whole word, so "zakos" is left alone.
        assertEquals("zako meow~", chat("ZaKo ~"));
        assertEquals("zakos", chat("zakos"));
    }

    @Test
    public void punctuationBecomesMiao() throws Exception {
        assertEquals("好喵？", chat("好？"));
        assertEquals("好喵！", chat("好!"));
        assertEquals("好喵！", chat("好！"));
        assertEquals("好喵~", chat("好。"));
        assertEquals("好喵~", chat("好."));
    }

    @Test
    public void otherEndingsGetMiao() throws Exception {
        assertEquals("好呀喵~", chat("好呀"));
        assertEquals("好喵~", chat("好~"));
        assertEquals("好的喵~", chat("好的"));
    }

    @Test
    public void messagesWithoutMiaoStayAsTheyAre() throws Exception {
        assertEquals("好 meow~", chat("好 meow~"));
        assertEquals("hello!", chat("hello!"));
        // An empty message must come back empty rather than gaining a suffix.
        assertEquals("", chat(""));
    }
}
