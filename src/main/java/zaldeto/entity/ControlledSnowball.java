/*
 * Defines a snowball that, on striking a living entity, deals 1 damage and pushes the victim away
 * horizontally. This happens after the inherited hit handling. A player holding up the custom
 * shield instead makes a new ownerless snowball fly back toward the thrower, and the original is
 * removed without dealing damage.
 */
package zaldeto.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import zaldeto.ZaldeTo;

/**
 * 파마의 장치를 가진 존재가 던진 눈덩이
 * - 적을 명중시키면 밀쳐냅니다!
 * - 우리 방패로 막으면 던진 놈에게 튕겨돌아갑니다! 🛡️
 */
public class ControlledSnowball extends Snowball {

    public ControlledSnowball(EntityType<? extends ControlledSnowball> type, Level level) {
        super(type, level);
    }

    public ControlledSnowball(Level level, LivingEntity thrower) {
        super(level, thrower);
    }

    public ControlledSnowball(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    /**
     * The shield check comes before the inherited hit handling, so a blocked snowball has no
     * effect on the player.
     */
    @Override
    protected void m_5790_(EntityHitResult result) {
        // 🛡️ 플레이어가 우리 방패로 막고 있는지 체크
        if (result.m_82443_() instanceof Player player && isBlockingWithOurShield(player)) {
            // 튕겨내기!
            reflectBackToOwner();
            // The snowball is removed even when there is no living owner to reflect toward.
            this.m_146870_(); // 눈덩이 소멸
            return;
        }

        super.m_5790_(result);

        // Damage is credited to the owner through a thrown damage source.
        if (result.m_82443_() instanceof LivingEntity living) {
            // 데미지 1
            living.m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), 1.0F);

            // 밀쳐내기
            double dx = living.m_20185_() - this.m_20185_();
            double dz = living.m_20189_() - this.m_20189_();
            double d = Math.sqrt(dx * dx + dz * dz);
            // The check avoids dividing by zero when the two are at the same horizontal point. For
            // dx=3 and dz=4, d=5, so the push is (0.24, 0.15, 0.32).
            if (d > 1.0E-6) {
                living.m_5997_(
                        dx / d * 0.4,
                        0.15,
                        dz / d * 0.4
                );
            }
        }
    }

    /**
     * 플레이어가 우리 방패로 막기 중인지 체크
     */
    private boolean isBlockingWithOurShield(Player player) {
        // Only an active use counts. The direction the player faces is not checked.
        if (!player.m_6117_()) return false; // 사용 중 아님
        ItemStack useItem = player.m_21211_();
        return useItem.m_41720_() == ZaldeTo.OUR_SHIELD.get();
    }

    /**
     * 던진 놈에게 되돌려보내기
     */
    private void reflectBackToOwner() {
        Entity ownerEntity = this.m_19749_();
        // Without a living owner there is no target, so nothing is reflected.
        if (!(ownerEntity instanceof LivingEntity owner)) return;

        // 눈덩이 → 던진 놈 방향 계산
        double dx = owner.m_20185_() - this.m_20185_();
        double dz = owner.m_20189_() - this.m_20189_();
        double d = Math.sqrt(dx * dx + dz * dz);
        // An owner at the snowball's exact horizontal spot gives no direction, so nothing is
        // reflected.
        if (d < 1.0E-6) return;

        // 새 눈덩이 생성
        ControlledSnowball reflected = new ControlledSnowball(
                this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_()
        );
        // With no owner, the reflected snowball's hit is not credited to the player who blocked
        // it.
        reflected.m_5602_(null); // 던진 놈 없음
        this.m_9236_().m_7967_(reflected);

        // 던진 놈 방향으로 발사
        reflected.m_20334_(
                dx / d * 1.5,
                0.1,
                dz / d * 1.5
        );
        // Marks the entity so its new velocity is synced to clients.
        reflected.f_19864_ = true;
    }

}
