/*
 * Tests the ACL XML deserializer bean taken from the example Spring context. Each test builds a
 * document as a string, parses it with XmlBeans, and reads it into Acls or an
 * ArtifactSecurityHolder. Round-trip tests then write the result back to XML and read it again.
 * Together the tests cover how ACEs are grouped per principal and category, how remove flags split
 * modification documents, how validation errors are reported, and how defaults merge into actions.
 * The context and the bean are static state, created once before all tests and closed after them.
 */
package com.hp.systinet.platform.serialization.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.systinet.lang.Pair;
import com.hp.systinet.platform.serialization.AclXmlDeSerializer;
import com.hp.systinet.platform.serialization.example.SerializationExample;
import com.hp.systinet.platform.serialization.exceptions.DeSerializationException;
import com.hp.systinet.platform.serialization.struct.Acls;
import com.hp.systinet.platform.serialization.struct.ArtifactSecurityHolder;
import com.hp.systinet.security.acl.Action;
import com.hp.systinet.security.acl.PrincipalCategory;
import com.hp.systinet.security.acl.PrincipalWithActions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class AclXmlDeSerializerImplTest {
    /**
     * This default namespace declaration goes into every root element, so unprefixed elements such
     * as ace and principal fall in this namespace.
     */
    private static final String NS = "xmlns='http://hp.com/2009/09/systinet/platform/model/acl'";

    private static ClassPathXmlApplicationContext context;
    private static AclXmlDeSerializer acls;

    @BeforeClass
    public static void loadContext() {
        context = new ClassPathXmlApplicationContext(SerializationExample.CONTEXT);
        acls = context.getBean(AclXmlDeSerializer.class);
    }

    @AfterClass
    public static void closeContext() {
        context.close();
    }

    private static XmlObject parse(String text) throws Exception {
        return XmlObject.Factory.parse(text);
    }

    /**
     * Builds one ace element. The attributes text is inserted as is, for example "default='true'",
     * "remove='true'" or empty, and the domain attribute is added only when domain is non-null.
     * For example, ace("", "role", "sales", "reviewer", "read") gives <ace ><principal
     * category='role' domain='sales'>reviewer</principal><action>read</action></ace>.
     */
    private static String ace(String attributes, String category, String domain, String principal, String action) {
        return "<ace " + attributes + "><principal category='" + category + "'"
                + (domain == null ? "" : " domain='" + domain + "'") + ">" + principal + "</principal><action>"
                + action + "</action></ace>";
    }

    /**
     * Joins the given aces with no separator inside an artifactSecurity root whose owner is always
     * alice.
     */
    private static XmlObject securityDocument(String... aces) throws Exception {
        return parse("<artifactSecurity " + NS + "><owner>alice</owner>" + String.join("", aces) + "</artifactSecurity>");
    }

    /**
     * Returns the first principal with this name. Principals of different categories can share a
     * name, so the caller gets whichever comes first.
     */
    private static PrincipalWithActions find(Collection<PrincipalWithActions> principals, String name) {
        for (PrincipalWithActions principal : principals) {
            if (principal.getPrincipal().equals(name)) {
                return principal;
            }
        }
        fail("no principal " + name);
        // Never reached, because fail throws; the return only satisfies the compiler.
        return null;
    }

    private static HashSet<Action> actions(String... names) {
        HashSet<Action> result = new HashSet<Action>();
        for (String name : names) {
            result.add(new Action(name));
        }
        return result;
    }

    private static void assertActions(PrincipalWithActions principal, String... names) {
        // Both sides are compared as HashSets, so order does not matter; this relies on Action
        // equality by name.
        assertEquals(actions(names), new HashSet<Action>(principal.getActions()));
    }

    @Test
    public void aclsRoundTripEffectivePermissionsAndSecurity() throws Exception {
        Acls read = acls.deserializeAcls(parse("<acl " + NS + "><effectivePermissions><action>read</action><action>grant</action>"
                + "</effectivePermissions><artifactSecurity><owner>alice</owner>" + ace("", "user", null, "bob", "write")
                + "</artifactSecurity></acl>"));
        // Everything asserted below comes from this second read, after a serialize and parse.
        Acls back = acls.deserializeAcls(parse(acls.serializeAcls(read).xmlText()));

        // Effective permissions are compared as a list, so the order read, grant must survive the
        // round trip.
        assertEquals(Arrays.asList(new Action("read"), new Action("grant")), back.getEffectivePermissions().getActions());
        assertEquals("alice", back.getArtifactSecurity().getOwner());
        assertActions(find(back.getArtifactSecurity().getActions(), "bob"), "write");
    }

    @Test
    public void aclsWithoutEffectivePermissions() throws Exception {
        ArtifactSecurityHolder security = new ArtifactSecurityHolder("alice", null, null);
        // The cast chooses the Acls constructor overload that receives the null.
        String xml = acls.serializeAcls(new Acls(security, (Acls.EffectivePermissions) null)).xmlText();
        assertFalse(xml, xml.contains("effectivePermissions"));

        Acls back = acls.deserializeAcls(parse(xml));
        // A missing effectivePermissions element reads back as an empty action list, not as null.
        assertTrue(back.getEffectivePermissions().getActions().isEmpty());
        assertEquals("alice", back.getArtifactSecurity().getOwner());
    }

    @Test
    public void artifactSecurityGroupsAcesAndKeepsDefaultsAndRoleDomains() throws Exception {
        // Five ACEs go in: two user ACEs for bob, one group ACE for bob, one default ACE for bob
        // and one role ACE in domain sales.
        ArtifactSecurityHolder read = acls.deserializeArtifactSecurity(securityDocument(
                ace("", "user", null, "bob", "read"), ace("", "user", null, "bob", "write"),
                ace("", "group", null, "bob", "delete"), ace("default='true'", "user", null, "bob", "grant"),
                ace("", "role", "sales", "reviewer", "read")));

        assertEquals("alice", read.getOwner());
        // Three principals result: user bob with read and write merged, group bob kept apart
        // because its category differs, and role reviewer. The default ACE does not count here.
        assertEquals(3, read.getActions().size());
        for (PrincipalWithActions principal : read.getActions()) {
            String category = principal.getPrincipalCategory().getCategory();
            if (category.equals("user")) {
                assertActions(principal, "read", "write");
            } else if (category.equals("group")) {
                assertActions(principal, "delete");
            } else {
                assertEquals(PrincipalCategory.ROLE, principal.getPrincipalCategory());
                assertEquals("sales", principal.getRoleDomainId());
            }
        }
        assertActions(find(read.getDefaultActions(), "bob"), "grant");

        // one ACE element per action, read back into the same groups
        String xml = acls.serializeArtifactSecurity(read).xmlText();
        // Four non-default actions plus one default make five, so each action is written as its
        // own ace element. The split yields one more piece than the number of matches, hence the
        // minus one.
        assertEquals(5, xml.split("<acl:ace").length - 1);
        // Reading the written XML back must rebuild the same three groups, the role domain and the
        // default.
        ArtifactSecurityHolder back = acls.deserializeArtifactSecurity(parse(xml));
        assertEquals("sales", find(back.getActions(), "reviewer").getRoleDomainId());
        assertActions(find(back.getDefaultActions(), "bob"), "grant");
        assertEquals(3, back.getActions().size());
    }

    @Test
    public void modificationOpsSplitAcesByRemoveFlag() throws Exception {
        // The first element of the pair holds the ACEs to add and the second those to remove. An
        // ACE with no remove attribute counts as an add, just like remove='false'.
        Pair<ArtifactSecurityHolder, ArtifactSecurityHolder> ops = acls.deserializeArtifactSecurityModificationOps(securityDocument(
                ace("", "user", null, "bob", "read"), ace("remove='false'", "user", null, "bob", "write"),
                ace("remove='true'", "user", null, "bob", "delete"), ace("remove='true'", "group", null, "staff", "read")));

        ArtifactSecurityHolder add = ops.getFirst();
        ArtifactSecurityHolder remove = ops.getSecond();
        // The two add ACEs for bob, read and write, collapse into one principal.
        assertEquals(1, add.getActions().size());
        assertActions(find(add.getActions(), "bob"), "read", "write");
        // The remove holder has two principals: user bob with delete and group staff with read.
        assertEquals(2, remove.getActions().size());
        assertActions(find(remove.getActions(), "bob"), "delete");
        assertActions(find(remove.getActions(), "staff"), "read");
        // The owner is copied into the remove holder as well.
        assertEquals("alice", remove.getOwner());
    }

    @Test
    public void invalidDocumentListsEveryValidationError() throws Exception {
        // The first ace lacks the category attribute and the second has the action fly. The test
        // expects exactly two errors and checks that the message mentions both of these.
        XmlObject invalid = parse("<artifactSecurity " + NS + "><ace><principal>bob</principal><action>read</action></ace>"
                + "<ace><principal category='user'>bob</principal><action>fly</action></ace></artifactSecurity>");
        try {
            acls.deserializeArtifactSecurity(invalid);
            fail();
        } catch (DeSerializationException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Cannot deserialize the ACL document: error: "));
            // Each error begins with "error: ", so splitting on that text and subtracting one
            // counts them.
            assertEquals(e.getMessage(), 2, e.getMessage().split("error: ").length - 1);
            assertTrue(e.getMessage(), e.getMessage().contains("category") && e.getMessage().contains("fly"));
        }
    }

    @Test
    public void mergedActionsJoinActionsAndDefaultsPerPrincipalLeavingTheSourcesAlone() {
        PrincipalWithActions bobRead = new PrincipalWithActions("bob", new PrincipalCategory("user"), new Action("read"));
        // This has the same name as bobRead but the category group, so it stays a separate
        // principal when merged.
        PrincipalWithActions bobGroup = new PrincipalWithActions("bob", new PrincipalCategory("group"), new Action("read"));
        PrincipalWithActions bobWrite = new PrincipalWithActions("bob", new PrincipalCategory("user"), new Action("write"));
        PrincipalWithActions reviewer = new PrincipalWithActions("reviewer", "sales", new Action("read"));
        PrincipalWithActions reviewerGrant = new PrincipalWithActions("reviewer", "sales", new Action("grant"));
        ArtifactSecurityHolder holder = new ArtifactSecurityHolder("alice", Arrays.asList(bobRead, bobGroup),
                Collections.singletonList(bobWrite));

        // bobRead and the default bobWrite share name and category and so merge into read, write
        // in the first entry. The group entry stays second with only read.
        List<PrincipalWithActions> merged = new ArrayList<PrincipalWithActions>(holder.getMergedActions());
        assertEquals(2, merged.size());
        assertActions(merged.get(0), "read", "write");
        assertActions(merged.get(1), "read");
        // The source objects keep their own actions, because merging works on copies.
        assertActions(bobRead, "read");
        assertActions(bobWrite, "write");

        // the smaller actions are merged into the defaults, the reviewer's grant into the copy of its read
        holder = new ArtifactSecurityHolder(null, Arrays.asList(reviewer, reviewerGrant), Arrays.asList(bobRead, bobGroup));
        assertActions(find(holder.getMergedActions(), "reviewer"), "read", "grant");
        assertEquals("sales", find(holder.getMergedActions(), "reviewer").getRoleDomainId());
        // The original reviewer object still holds only read.
        assertActions(reviewer, "read");
    }
}
