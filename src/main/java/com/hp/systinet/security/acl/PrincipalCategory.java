package com.hp.systinet.security.acl;

/**
 * The kind of a principal (user, group or role), equal to another by its name.
 */
public class PrincipalCategory {
    public static final PrincipalCategory ROLE = new PrincipalCategory("role");

    private final String category;

    public PrincipalCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PrincipalCategory && category.equals(((PrincipalCategory) obj).category);
    }

    @Override
    public int hashCode() {
        return category.hashCode();
    }
}
