package unnamed;

/**
 * Implemented by managed Realm objects; a model's constructor calls initialize() so the object
 * binds itself to its stored row.
 */
public interface Initializable {
    void initialize();
}
