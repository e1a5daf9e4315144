/*
 * Tests that the registered property type deserializers convert model values to XML beans and
 * back. A Spring context is built once before all tests and closed after them, and the static
 * registry taken from it serves every helper and test, so nothing here works before loadContext
 * runs. Each test fetches a deserializer by type name, then checks the bean it produces, the round
 * trip back to an equal value, or the exception on bad input.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.systinet.platform.sdm.internal.SdmGoofer;
import com.hp.systinet.platform.sdm.relation.impl.ReadonlyRelationPropertiesSetter;
import com.hp.systinet.platform.serialization.PropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.PropertyTypeDeSerializerRegistry;
import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.example.SerializationExample;
import com.hp.systinet.platform.serialization.exceptions.DeSerializationException;
import com.hp.systinet.platform.serialization.typebeans.AddressPropertyTypeBean;
import com.hp.systinet.platform.serialization.typebeans.DocumentRelationshipPropertyTypeBean;
import com.hp.systinet.platform.serialization.typebeans.ScheduledPropertyTypeBean;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.sdm.propertytypes.Address;
import com.hp.systinet.repository.sdm.propertytypes.DocumentRelationship;
import com.hp.systinet.repository.sdm.propertytypes.Scheduled;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.UUID;

import org.apache.xmlbeans.XmlObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class PropertyTypeDeSerializersTest {
    /**
     * Appends the second argument to a fixed base; the relationship test expects it to print as
     * false for an outgoing relation and true for an incoming one.
     */
    private static final SerializationHrefBuilder HREFS = (relation, source) -> "http://localhost/" + source;

    /**
     * Null until loadContext runs; shared by every test in the class.
     */
    private static ClassPathXmlApplicationContext context;
    private static PropertyTypeDeSerializerRegistry registry;

    @BeforeClass
    public static void loadContext() {
        context = new ClassPathXmlApplicationContext(SerializationExample.CONTEXT);
        registry = context.getBean(PropertyTypeDeSerializerRegistry.class);
    }

    @AfterClass
    public static void closeContext() {
        // Closing releases the context's beans once all tests have finished.
        context.close();
    }

    /**
     * The registry keys deserializers by type name, here address, documentRelationship, scheduled
     * or nameUuidPair.
     */
    private static PropertyTypeDeSerializer deSerializer(String propertyType) {
        return registry.getPropertyTypeDeSerializer(propertyType);
    }

    /**
     * A fresh random id each time keeps the ids of different relationships apart.
     */
    private static Uuid uuid() {
        return new Uuid(UUID.randomUUID());
    }

    private static DocumentRelationshipPropertyTypeBean relationship(DocumentRelationship relation) {
        // The cast holds only if the documentRelationship deserializer yields this bean type;
        // otherwise it throws ClassCastException.
        return (DocumentRelationshipPropertyTypeBean) deSerializer("documentRelationship").serializePropertyValue(relation, HREFS);
    }

    @Test
    public void addressSkipsNullLines() {
        Address address = new Address();
        // HashSet accepts the null element, so the set holds two entries, and the assertion below
        // expects the serializer to drop the null one, leaving 1.
        address.setAddressLines(new HashSet<Address.AddressLine>(Arrays.asList(null, new Address.AddressLine("1 Main Street", "street"))));
        // No href builder is passed, since an address bean carries no link.
        AddressPropertyTypeBean bean = (AddressPropertyTypeBean) deSerializer("address").serializePropertyValue(address, null);
        assertEquals(1, bean.sizeOfAddressLineArray());
        // City was never set on the model, so the bean must leave it unset rather than empty.
        assertFalse(bean.isSetCity());
    }

    @Test
    public void relationshipIsWrittenAsTargetOrAsSourceWhenIncoming() {
        DocumentRelationship outgoing = new DocumentRelationship(uuid());
        DocumentRelationshipPropertyTypeBean bean = relationship(outgoing);
        assertEquals(outgoing.getTargetId().toString(), bean.getTarget().getStringValue());
        assertEquals("http://localhost/false", bean.getHref());
        assertNull(bean.getSource());

        // With the target marked deleted, the bean flags the target as deleted and omits the href.
        outgoing.setTargetDeleted(true);
        bean = relationship(outgoing);
        assertTrue(bean.getTarget().getDeleted());
        assertFalse(bean.isSetHref());

        DocumentRelationship incoming = new DocumentRelationship();
        // The incoming flag and the source fields are set through this setter, since the
        // relationship is built here without a target.
        ReadonlyRelationPropertiesSetter source = SdmGoofer.asReadonlyRelationPropertiesSetter(incoming);
        source.setIncoming(true);
        source.setSourceId(uuid());
        source.setSourceSdmName("sampleArtifact");
        bean = relationship(incoming);
        assertNull(bean.getTarget());
        assertEquals(incoming.getSourceId().toString(), bean.getSource().getStringValue());
        assertEquals("sampleArtifact", bean.getSource().getSdmName());
        assertEquals("http://localhost/true", bean.getHref());
        // The incoming relationship must read back equal to the original.
        assertEquals(incoming, deSerializer("documentRelationship").deserializePropertyValue(bean));
    }

    @Test
    public void recurrenceTypesMapBothWays() {
        // Covers every enum constant, so a new recurrence type fails here unless it maps both
        // ways; a constant FOO must appear in the bean as foo.
        for (Scheduled.RecurrenceType type : Scheduled.RecurrenceType.values()) {
            Scheduled.Recurrence recurrence = new Scheduled.Recurrence();
            recurrence.setType(type);
            Scheduled.SchedulingDetails details = new Scheduled.SchedulingDetails();
            // Time and recurrence are both set so the details are complete before serializing.
            details.setTime(new Date());
            details.setRecurrence(recurrence);
            Scheduled scheduled = new Scheduled();
            scheduled.setSchedulingDetails(details);

            ScheduledPropertyTypeBean bean = (ScheduledPropertyTypeBean) deSerializer("scheduled").serializePropertyValue(scheduled, null);
            assertEquals(type.name().toLowerCase(), bean.getSchedulingDetails().getRecurrence().getType().toString());
            Scheduled back = (Scheduled) deSerializer("scheduled").deserializePropertyValue(bean);
            assertEquals(type, back.getSchedulingDetails().getRecurrence().getType());
        }
    }

    @Test
    public void scheduledWithoutDetailsOrTimeReadsBack() {
        Scheduled scheduled = new Scheduled();
        // A Scheduled with no details must survive the round trip unchanged.
        assertEquals(scheduled, deSerializer("scheduled").deserializePropertyValue(deSerializer("scheduled").serializePropertyValue(scheduled, null)));
        // Details present but with no time must also round-trip to an equal value.
        scheduled.setSchedulingDetails(new Scheduled.SchedulingDetails());
        assertEquals(scheduled, deSerializer("scheduled").deserializePropertyValue(deSerializer("scheduled").serializePropertyValue(scheduled, null)));
    }

    @Test
    public void malformedUuidInNameUuidPairIsReported() throws Exception {
        // The name is valid but the uuid text is not, so only the uuid parse can fail.
        XmlObject pair = XmlObject.Factory.parse("<p xmlns:sdm='http://hp.com/2007/10/systinet/platform/model/propertyType'>"
                + "<sdm:name>previous</sdm:name><sdm:uuid>not-a-uuid</sdm:uuid></p>");
        // Parsing returns a document node, so the p element is selected and passed instead.
        XmlObject element = pair.selectChildren("", "p")[0];
        try {
            deSerializer("nameUuidPair").deserializePropertyValue(element);
            // Reached only if no exception was thrown.
            fail();
        } catch (DeSerializationException e) {
            assertEquals("Cannot deserialize the property value: not-a-uuid is not a valid uuid", e.getMessage());
            // The message names the bad value, and the underlying parse error is kept as the
            // cause.
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
    }
}
