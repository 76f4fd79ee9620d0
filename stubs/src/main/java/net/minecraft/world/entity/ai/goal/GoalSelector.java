// Stand-in for Minecraft's GoalSelector: runs goals in priority order; a goal holding a flag keeps it from goals of equal or lower priority.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class GoalSelector {
    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    }

    private final List<Entry> entries = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void m_262460_(Predicate<Goal> filter) {
        entries.removeIf(e -> {
            if (!filter.test(e.goal)) return false;
            if (e.running) e.goal.m_8041_();
            return true;
        });
    }

    public List<Goal> getGoals() { return entries.stream().map(e -> e.goal).toList(); }

    public void tick() {
        for (Entry e : List.copyOf(entries)) {
            if (e.running && !e.goal.m_8045_()) {
                e.running = false;
                e.goal.m_8041_();
            }
        }
        for (Entry e : List.copyOf(entries)) {
            // Unlike Minecraft, a goal whose isInterruptable is false is still displaced here, and
            // no flag can be disabled.
            if (e.running || !free(e) || !e.goal.m_8036_()) continue;
            for (Entry other : entries) {
                if (other.running && shareFlag(e, other)) {
                    other.running = false;
                    other.goal.m_8041_();
                }
            }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : List.copyOf(entries)) if (e.running) e.goal.m_8037_();
    }

    private boolean free(Entry e) {
        for (Entry other : entries)
            if (other.running && other.priority <= e.priority && shareFlag(e, other)) return false;
        return true;
    }

    private static boolean shareFlag(Entry a, Entry b) {
        return a.goal.getFlags().stream().anyMatch(b.goal.getFlags()::contains);
    }
}
