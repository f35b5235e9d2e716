// Stand-in for androidx.lifecycle: a Lifecycle moved by its owner, stepping each observer through the events.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private State state = State.INITIALIZED;
    private final LinkedHashMap<LifecycleObserver, State> observers = new LinkedHashMap<>();

    public LifecycleRegistry(LifecycleOwner provider) {
        owner = provider;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        observers.put(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        sync();
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State next) {
        if (state == next) return;
        state = next;
        sync();
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    private void sync() {
        for (LifecycleObserver observer : new ArrayList<>(observers.keySet())) {
            while (observers.containsKey(observer)) {
                State at = observers.get(observer);
                State target = state;
                if (at == target) break;
                Event event = at.compareTo(target) < 0 ? Event.upFrom(at) : Event.downFrom(at);
                if (event == null) { // INITIALIZED straight to DESTROYED: nothing happened to report
                    observers.put(observer, target);
                    break;
                }
                observers.put(observer, event.getTargetState());
                dispatch(observer, event);
            }
        }
    }

    private void dispatch(LifecycleObserver observer, Event event) {
        // Only LifecycleEventObserver gets events here, so other observer kinds, such as
        // DefaultLifecycleObserver, are skipped silently, unlike the library, which drives them
        // too.
        if (observer instanceof LifecycleEventObserver) {
            ((LifecycleEventObserver) observer).onStateChanged(owner, event);
        }
    }
}
