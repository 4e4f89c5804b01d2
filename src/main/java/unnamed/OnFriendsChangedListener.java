package unnamed;

/**
 * Told when an adapter row changed the user's connections (accepted, rejected or unblocked).
 */
public interface OnFriendsChangedListener {
    void onFriendsChanged();
}
