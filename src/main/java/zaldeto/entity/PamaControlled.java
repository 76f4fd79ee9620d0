/*
 * Contract for entities with a controlled flag and device; two defaults return false.
 */
package zaldeto.entity;

public interface PamaControlled {

    boolean isControlled();

    void setControlled(boolean controlled);

    boolean hasDevice();

    default boolean m_5884_() { return false; }

    default boolean isHostileControlled() { return false; }
}
