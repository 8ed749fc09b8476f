package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Stand-in state of the analytics service: the event names to upload at once. */
public final class SessionState {
    public final Set<String> itemsToUpload = Collections.synchronizedSet(new HashSet<String>());
}
