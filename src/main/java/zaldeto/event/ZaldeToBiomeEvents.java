/*
 * Has no members, and the private constructor means no instance can be made.
 */
package zaldeto.event;

public final class ZaldeToBiomeEvents {

    private ZaldeToBiomeEvents() {
    }

}
