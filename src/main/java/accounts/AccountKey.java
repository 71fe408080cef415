/*
 * Immutable value key pairing an account type with a name, usable in hash maps and sets.
 */
package accounts;

import java.util.Objects;

// An account by its type and name.
public final class AccountKey {
    public final String type;
    public final String name;

    public AccountKey(String type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        // Keys match when both type and name are equal, either possibly null; a null argument
        // gives false.
        return other instanceof AccountKey && Objects.equals(((AccountKey) other).type, type) && Objects.equals(((AccountKey) other).name, name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, name);
    }

    @Override
    public String toString() {
        return "AccountKey(type=" + type + ", name=" + name + ")";
    }
}
