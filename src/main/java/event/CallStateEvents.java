/*
 * The single value the listeners post; subscribers either finish or reset their drawing state on
 * it.
 */
package event;

/** Call states posted on EventBus by the call-state listeners. */
public enum CallStateEvents {
    RINGING
}
