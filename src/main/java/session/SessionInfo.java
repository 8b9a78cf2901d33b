/*
 * Value describing one session: the ids of this session and the first session, an index, an event
 * timestamp and a collection status, plus firebaseInstallationId. firebaseInstallationId is the
 * only non-final field and starts at a default set by the constructor. equals checks all six
 * fields with null-tolerant comparison for the objects, and hashCode mixes the same six. So
 * reassigning firebaseInstallationId after the object is stored in a hash-based collection changes
 * its hash.
 */
package session;

import hashing.HashCodes;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SessionInfo {

    @NotNull
    public final String sessionId;

    @NotNull
    public final String firstSessionId;
    public final int sessionIndex;
    public final long eventTimestampUs;

    @NotNull
    public final DataCollectionStatus dataCollectionStatus;

    @NotNull
    public String firebaseInstallationId;

    public SessionInfo(@NotNull String sessionId, @NotNull String firstSessionId, int sessionIndex, long eventTimestampUs, @NotNull DataCollectionStatus dataCollectionStatus) {
        // sessionId and firstSessionId are checked for null, and a null one throws before any
        // field is assigned.
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(firstSessionId, "firstSessionId");
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
        this.dataCollectionStatus = dataCollectionStatus;
        this.firebaseInstallationId = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SessionInfo)) return false;
        SessionInfo that = (SessionInfo) obj;

        if (!Intrinsics.areEqual(this.sessionId, that.sessionId)) return false;
        if (!Intrinsics.areEqual(this.firstSessionId, that.firstSessionId)) return false;
        if (this.sessionIndex != that.sessionIndex) return false;
        if (this.eventTimestampUs != that.eventTimestampUs) return false;
        if (!Intrinsics.areEqual(this.dataCollectionStatus, that.dataCollectionStatus)) return false;
        if (!Intrinsics.areEqual(this.firebaseInstallationId, that.firebaseInstallationId)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = sessionId.hashCode();
        // HashCodes.combine receives firstSessionId, the running result already multiplied by 31,
        // and 31. sessionIndex is then added to whatever it returns.
        result = HashCodes.combine(firstSessionId, result * 31, 31) + sessionIndex;
        // Long.hashCode folds the 64-bit timestamp into an int by XOR of its high and low 32 bits.
        result = 31 * result + Long.hashCode(eventTimestampUs);
        result = 31 * result + dataCollectionStatus.hashCode();
        result = 31 * result + firebaseInstallationId.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "SessionInfo(sessionId=" + sessionId + ", firstSessionId=" + firstSessionId + ", sessionIndex=" + sessionIndex + ", eventTimestampUs=" + eventTimestampUs + ", dataCollectionStatus=" + dataCollectionStatus + ", firebaseInstallationId=" + firebaseInstallationId + ")";
    }
}
