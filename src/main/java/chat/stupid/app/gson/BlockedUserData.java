package chat.stupid.app.gson;

/**
 * A page of blocked connections: the same shape as a page of friends.
 */
public class BlockedUserData extends AllFriendsData {
}
