// Stand-in for Minecraft's PlayerAdvancements: the criteria a player has been awarded.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.Advancement;

public class PlayerAdvancements {
    private final Map<Advancement, Set<String>> awarded = new HashMap<>();

    /**
     * Only records the criterion; Minecraft also saves progress and grants rewards.
     */
    public boolean m_135988_(Advancement advancement, String criterion) {
        return advancement.criteria().contains(criterion)
                && awarded.computeIfAbsent(advancement, a -> new HashSet<>()).add(criterion);
    }

    public boolean isDone(Advancement advancement) {
        return awarded.getOrDefault(advancement, Set.of()).containsAll(advancement.criteria());
    }
}
