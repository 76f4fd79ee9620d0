package zaldeto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.junit.jupiter.api.Test;

class EventBusTest {
    static class Ping extends Event {}
    static class Pong extends Ping {}

    static final List<String> heard = new ArrayList<>();

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void lowest(Ping e) { heard.add("static lowest"); }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public void high(Pong e) { heard.add("instance high"); }

    @Test
    void postReachesListenersOfTheTypeInPriorityOrderUntilCancelled() {
        IEventBus bus = new EventBus();
        bus.register(EventBusTest.class);
        bus.register(new EventBusTest());
        bus.addListener((Ping e) -> heard.add("ping"));
        bus.addListener((Pong e) -> heard.add("pong"));
        bus.addListener(EventPriority.HIGHEST, Pong.class, e -> heard.add("highest"));

        assertFalse(bus.post(new Ping()));
        assertEquals(List.of("ping", "static lowest"), heard);
        heard.clear();
        assertFalse(bus.post(new Pong()));
        assertEquals(List.of("highest", "instance high", "ping", "pong", "static lowest"), heard);

        heard.clear();
        bus.addListener(EventPriority.HIGH, Pong.class, e -> {
            e.setResult(Event.Result.DENY);
            e.setCanceled(true);
        });
        Pong pong = new Pong();
        assertTrue(bus.post(pong));
        assertEquals(List.of("highest", "instance high"), heard);
        assertEquals(Event.Result.DENY, pong.getResult());
        assertEquals(Event.Result.DEFAULT, new Ping().getResult());
    }
}
