package event;

/** Call states that the call-state listeners post on EventBus. */
public enum CallStateEvents {
    RINGING
}
