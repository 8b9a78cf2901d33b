/*
 * Immutable value for a session-start event: eventType is fixed to SESSION_START for every
 * instance, and the constructor only stores the session data and application info. equals compares
 * all three fields, with a null-tolerant comparison for the two objects, and hashCode folds the
 * same three fields with multiplier 31, so equal events hash alike.
 */
package session;

import kotlin.jvm.internal.Intrinsics;

public final class SessionEvent {

    /**
     * Not a constructor parameter, so events built here never differ by type, though equals and
     * hashCode still include it.
     */
    public final SessionEventType eventType = SessionEventType.SESSION_START;
    public final SessionInfo sessionData;
    public final ApplicationInfo applicationInfo;

    public SessionEvent(SessionInfo sessionData, ApplicationInfo applicationInfo) {
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SessionEvent)) return false;
        SessionEvent that = (SessionEvent) obj;

        if (this.eventType != that.eventType) return false;
        if (!Intrinsics.areEqual(this.sessionData, that.sessionData)) return false;
        if (!Intrinsics.areEqual(this.applicationInfo, that.applicationInfo)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = eventType.hashCode();
        result = result * 31 + sessionData.hashCode();
        result = result * 31 + applicationInfo.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "SessionEvent(eventType=" + eventType + ", sessionData=" + sessionData + ", applicationInfo=" + applicationInfo + ")";
    }
}
