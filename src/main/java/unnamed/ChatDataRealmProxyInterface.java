/*
 * Declares the getter and setter for each ChatData column that a ChatData proxy implements. The
 * copy, update and insert methods of ChatDataRealmProxy cast objects to this type to read them.
 * Only _id has no setter, since it is the primary key.
 */
package unnamed;

public interface ChatDataRealmProxyInterface {
  public String realmGet$_id();
  public String realmGet$to_id();
  public void realmSet$to_id(String value);
  public String realmGet$from_id();
  public void realmSet$from_id(String value);
  public String realmGet$type();
  public void realmSet$type(String value);
  public String realmGet$data();
  public void realmSet$data(String value);
  public String realmGet$__v();
  public void realmSet$__v(String value);
  public String realmGet$create_date();
  public void realmSet$create_date(String value);
  public String realmGet$update_date();
  public void realmSet$update_date(String value);
  public int realmGet$status();
  public void realmSet$status(int value);
  public boolean realmGet$isMe();
  public void realmSet$isMe(boolean value);
}
