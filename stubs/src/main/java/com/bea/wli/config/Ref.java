// Stand-in for the host: the reference naming a configuration resource or folder.
package com.bea.wli.config;

import java.util.Arrays;

/**
 * Immutable reference to a resource: a type id plus a path of names ("folder/sub/local").
 * Two refs are equal when type id and full name are equal.
 */
public final class Ref {

    /** Type id of folder refs made by {@link #makeLocationRef} and {@link #makeParentRef}. */
    public static final String FOLDER_TYPE = "Folder";

    private final String typeId;
    private final String[] names;

    private Ref(String typeId, String[] names) {
        if (typeId == null) {
            throw new IllegalArgumentException("typeId must not be null");
        }
        for (String name : names) {
            if (name == null || name.isEmpty() || name.indexOf('/') >= 0) {
                throw new IllegalArgumentException("Invalid name part '" + name + "' in " + Arrays.toString(names));
            }
        }
        this.typeId = typeId;
        this.names = names.clone();
    }

    /** Makes a ref of the given type from its path names. */
    public static Ref makeRef(String typeId, String[] names) {
        if (names == null || names.length == 0) {
            throw new IllegalArgumentException("A resource ref needs at least one name");
        }
        return new Ref(typeId, names);
    }

    /** Makes a ref of the given type named localName under the parent ref (null for the root). */
    public static Ref makeRef(String typeId, Ref parent, String localName) {
        String[] parentNames = parent == null ? new String[0] : parent.names;
        String[] all = Arrays.copyOf(parentNames, parentNames.length + 1);
        all[parentNames.length] = localName;
        return new Ref(typeId, all);
    }

    /** Makes a folder ref for a path; a null or empty path gives the root folder. */
    public static Ref makeLocationRef(String fullPath) {
        return new Ref(FOLDER_TYPE, getNames(fullPath));
    }

    /** Makes the folder ref of the parent of fullName (the root folder for a single name). */
    public static Ref makeParentRef(String fullName) {
        return makeLocationRef(getParentNamePart(fullName));
    }

    /** Splits a full name on '/'; null or empty gives no names. */
    public static String[] getNames(String fullName) {
        if (fullName == null || fullName.isEmpty()) {
            return new String[0];
        }
        return fullName.split("/");
    }

    /** The part of fullName before its last '/', or null when it has none. */
    public static String getParentNamePart(String fullName) {
        if (fullName == null) {
            return null;
        }
        int i = fullName.lastIndexOf('/');
        return i < 0 ? null : fullName.substring(0, i);
    }

    /** The part of fullName after its last '/'. */
    public static String getLocalNamePart(String fullName) {
        if (fullName == null) {
            return null;
        }
        return fullName.substring(fullName.lastIndexOf('/') + 1);
    }

    public String getTypeId() {
        return typeId;
    }

    /** The path names joined with '/'. */
    public String getFullName() {
        return String.join("/", names);
    }

    /** The last path name ("" for the root folder). */
    public String getLocalName() {
        return names.length == 0 ? "" : names[names.length - 1];
    }

    /** Type id and full name, unique across all types. */
    public String getGlobalName() {
        return typeId + "$" + getFullName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Ref)) {
            return false;
        }
        Ref other = (Ref) o;
        return typeId.equals(other.typeId) && Arrays.equals(names, other.names);
    }

    @Override
    public int hashCode() {
        return 31 * typeId.hashCode() + Arrays.hashCode(names);
    }

    @Override
    public String toString() {
        return typeId + ":" + getFullName();
    }
}
