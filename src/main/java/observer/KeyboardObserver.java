package observer;

/**
 * Observer of MultitouchView (setObserver). The view casts it to PurchaseUpdateHandler, which
 * reports song state and key heights back to MainActivity.
 */
public interface KeyboardObserver {
}
