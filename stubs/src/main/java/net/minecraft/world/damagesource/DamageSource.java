// Stand-in for Minecraft's DamageSource: the kind of a hit, what dealt it and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity direct;
    private final Entity causing;

    public DamageSource(String msgId, Entity direct, Entity causing) {
        this.msgId = msgId;
        this.direct = direct;
        this.causing = causing;
    }

    public String getMsgId() { return msgId; }

    public Entity getDirectEntity() { return direct; }

    public Entity m_7639_() { return causing; }
}
