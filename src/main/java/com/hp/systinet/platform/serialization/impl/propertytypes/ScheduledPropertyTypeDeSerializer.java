/*
 * Converts a Scheduled property value to and from an XmlBeans ScheduledPropertyTypeBean,
 * registered with the base class under the name "scheduled" and the bean's schema type name.
 * Serialization copies the enabled and running flags, the optional node id and temporary flag,
 * and, when present, a nested scheduling details element with its dates and an optional recurrence
 * element. Deserialization works on a retyped copy of the incoming element and reads the same
 * fields back, mapping the recurrence type constant by constant. Dates leave through
 * DatePropertyTypeDeSerializer.date2XmlCalendar and come back through getTime() on the bean's date
 * values.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.exceptions.DeSerializationException;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.l10n.L10nDeSerialization;
import com.hp.systinet.platform.serialization.typebeans.RecurrenceDocumentBean;
import com.hp.systinet.platform.serialization.typebeans.ScheduledPropertyTypeBean;
import com.hp.systinet.platform.serialization.typebeans.SchedulingDetailsDocumentBean;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.Scheduled;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * De/Serializes Scheduled property type.
 */
public class ScheduledPropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {

    /**
     * Schema type name of the generated bean, handed to the base constructor together with the
     * "scheduled" name so both identify this handler's XML type.
     */
    public static final QName QNAME_SCHEDULED_XML_TYPE = ScheduledPropertyTypeBean.type.getName();

    public ScheduledPropertyTypeDeSerializer() {
        super("scheduled", QNAME_SCHEDULED_XML_TYPE);
    }

    /**
     * Always returns a new bean, and the cast on the next line throws ClassCastException for a
     * value that is not a Scheduled. Nullable fields are written only when non-null, so a missing
     * value becomes a missing element, which the deserializer detects with its isSet checks.
     */
    @Override
    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        ScheduledPropertyTypeBean scheduledBean = ScheduledPropertyTypeBean.Factory.newInstance();
        Scheduled scheduledValue = (Scheduled) propertyValue;
        scheduledBean.setEnabled(scheduledValue.isEnabled());
        if (scheduledValue.getNodeId() != null) {
            scheduledBean.setNodeId(scheduledValue.getNodeId());
        }
        // Running is written unconditionally, but temporary is a Boolean that may be null: null
        // leaves the element out, and it is unboxed only when present.
        scheduledBean.setRunning(scheduledValue.isRunning());
        if (scheduledValue.isTemporary() != null) {
            scheduledBean.setTemporary(scheduledValue.isTemporary().booleanValue());
        }
        Scheduled.SchedulingDetails schedulingDetails = scheduledValue.getSchedulingDetails();
        if (schedulingDetails != null) {
            // The details child element is created only when the value has details, so a value
            // without details serializes to a bean whose getSchedulingDetails() yields nothing,
            // matching the early return on the reading side.
            SchedulingDetailsDocumentBean.SchedulingDetails schedulingDetailsBean = scheduledBean.addNewSchedulingDetails();

            if (schedulingDetails.getLastRunTime() != null) {
                schedulingDetailsBean.setLastRunTime(DatePropertyTypeDeSerializer.date2XmlCalendar(
                        schedulingDetails.getLastRunTime()));
            }
            // Unlike the three dates, this flag is written whenever a details element exists.
            schedulingDetailsBean.setRunImmediatelyAfterRestart(schedulingDetails.isRunImmediatelyAfterRestart());
            if (schedulingDetails.getScheduledRunTime() != null) {
                schedulingDetailsBean.setScheduledRunTime(DatePropertyTypeDeSerializer.date2XmlCalendar(
                        schedulingDetails.getScheduledRunTime()));
            }
            if (schedulingDetails.getTime() != null) {
                schedulingDetailsBean.setTime(DatePropertyTypeDeSerializer.date2XmlCalendar(
                        schedulingDetails.getTime()));
            }
            Scheduled.Recurrence recurrence = schedulingDetails.getRecurrence();
            if (recurrence != null) {
                RecurrenceDocumentBean.Recurrence recurrenceBean = schedulingDetailsBean.addNewRecurrence();
                // Custom repeat time, repeat max and repeated are copied without null checks; only
                // repeatUntil is optional here.
                recurrenceBean.setCustomRepeatTime(recurrence.getCustomRepeatTime());
                recurrenceBean.setRepeatMax(recurrence.getRepeatMax());
                if (recurrence.getRepeatUntil() != null) {
                    recurrenceBean.setRepeatUntil(DatePropertyTypeDeSerializer.date2XmlCalendar(
                            recurrence.getRepeatUntil()));
                }
                recurrenceBean.setRepeated(recurrence.getRepeated());
                // Each of the seven model constants maps to the bean constant of the same name; a
                // constant not listed here would leave the bean's type unset.
                switch (recurrence.getType()) {
                    case DAILY:
                        recurrenceBean.setType(RecurrenceDocumentBean.Recurrence.Type.DAILY);
                        break;
                    case HOURLY:
                        recurrenceBean.setType(RecurrenceDocumentBean.Recurrence.Type.HOURLY);
                        break;
                    case INTERVAL:
                        recurrenceBean.setType(RecurrenceDocumentBean.Recurrence.Type.INTERVAL);
                        break;
                    case MONTHLY:
                        recurrenceBean.setType(RecurrenceDocumentBean.Recurrence.Type.MONTHLY);
                        break;
                    case NONE:
                        recurrenceBean.setType(RecurrenceDocumentBean.Recurrence.Type.NONE);
                        break;
                    case WEEKLY:
                        recurrenceBean.setType(RecurrenceDocumentBean.Recurrence.Type.WEEKLY);
                        break;
                    case YEARLY:
                        recurrenceBean.setType(RecurrenceDocumentBean.Recurrence.Type.YEARLY);
                        break;
                }
            }
        }

        return scheduledBean;
    }

    /**
     * The element is copied into a fresh XmlObject and set() returns the copy, so changeType on
     * the next line retypes the copy rather than propertyElem itself.
     */
    @Override
    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {
        XmlObject copy = XmlObject.Factory.newInstance();
        copy = copy.set(propertyElem);
        ScheduledPropertyTypeBean scheduledBean = (ScheduledPropertyTypeBean)
                copy.changeType(ScheduledPropertyTypeBean.type);
        Scheduled scheduledValue = new Scheduled();
        // Node id and temporary are read only when their elements exist, leaving the new
        // Scheduled's own values otherwise.
        if (scheduledBean.isSetNodeId()) {
            scheduledValue.setNodeId(scheduledBean.getNodeId());
        }
        if (scheduledBean.isSetTemporary()) {
            scheduledValue.setTemporary(scheduledBean.getTemporary());
        }
        // Enabled and running are read unconditionally, matching the serializer, which always
        // writes them.
        scheduledValue.setEnabled(scheduledBean.getEnabled());
        scheduledValue.setRunning(scheduledBean.getRunning());

        // Without a schedulingDetails element, as written for a value with no details, the result
        // has no details either. Otherwise it gets a SchedulingDetails object.
        Scheduled.SchedulingDetails schedDetailsValue = new Scheduled.SchedulingDetails();
        SchedulingDetailsDocumentBean.SchedulingDetails schedDetailsBean = scheduledBean.getSchedulingDetails();
        if (schedDetailsBean == null) {
            return scheduledValue;
        }
        // Last run time and scheduled run time need both a non-null getter and a set element,
        // while time below checks only isSetTime().
        if ((schedDetailsBean.getLastRunTime() != null) && schedDetailsBean.isSetLastRunTime()) {
            schedDetailsValue.setLastRunTime(schedDetailsBean.getLastRunTime().getTime());
        }
        if ((schedDetailsBean.getScheduledRunTime() != null) && schedDetailsBean.isSetScheduledRunTime()) {
            schedDetailsValue.setScheduledRunTime(schedDetailsBean.getScheduledRunTime().getTime());
        }
        if (schedDetailsBean.isSetTime()) {
            schedDetailsValue.setTime(schedDetailsBean.getTime().getTime());
        }
        // Read whenever details exist, mirroring the serializer, which writes it for every details
        // element.
        schedDetailsValue.setRunImmediatelyAfterRestart(schedDetailsBean.getRunImmediatelyAfterRestart());

        // Without a recurrence element the details get no recurrence; with one, optional fields
        // absent in XML keep Scheduled.Recurrence's own values.
        if (schedDetailsBean.isSetRecurrence()) {
            RecurrenceDocumentBean.Recurrence recBean = schedDetailsBean.getRecurrence();
            Scheduled.Recurrence recValue = new Scheduled.Recurrence();

            if (recBean.isSetCustomRepeatTime()) {
                recValue.setCustomRepeatTime(recBean.getCustomRepeatTime());                
            }
            if (recBean.isSetRepeatMax()) {
                recValue.setRepeatMax(recBean.getRepeatMax());
            }
            if (recBean.isSetRepeatUntil()) {
                recValue.setRepeatUntil(recBean.getRepeatUntil().getTime());
            }
            // Repeated is read unconditionally, as the serializer always writes it.
            recValue.setRepeated(recBean.getRepeated());

            // The bean type is compared against each constant in turn; for example WEEKLY fails
            // the first five checks and matches the sixth. Any value outside the seven throws
            // DeSerializationException with a localized message carrying the offending type.
            if (recBean.getType().equals(RecurrenceDocumentBean.Recurrence.Type.DAILY)) {
                recValue.setType(Scheduled.RecurrenceType.DAILY);
            } else if (recBean.getType().equals(RecurrenceDocumentBean.Recurrence.Type.HOURLY)) {
                recValue.setType(Scheduled.RecurrenceType.HOURLY);
            } else if (recBean.getType().equals(RecurrenceDocumentBean.Recurrence.Type.INTERVAL)) {
                recValue.setType(Scheduled.RecurrenceType.INTERVAL);
            } else if (recBean.getType().equals(RecurrenceDocumentBean.Recurrence.Type.MONTHLY)) {
                recValue.setType(Scheduled.RecurrenceType.MONTHLY);
            } else if (recBean.getType().equals(RecurrenceDocumentBean.Recurrence.Type.NONE)) {
                recValue.setType(Scheduled.RecurrenceType.NONE);
            } else if (recBean.getType().equals(RecurrenceDocumentBean.Recurrence.Type.WEEKLY)) {
                recValue.setType(Scheduled.RecurrenceType.WEEKLY);
            } else if (recBean.getType().equals(RecurrenceDocumentBean.Recurrence.Type.YEARLY)) {
                recValue.setType(Scheduled.RecurrenceType.YEARLY);
            } else {
                throw new DeSerializationException(new L10nDeSerialization(
                    "cannot_deserialize_property_type_invalid_recurrence_scheduledPropertyType")
                    .arg(recBean.getType()));
            }

            schedDetailsValue.setRecurrence(recValue);
        }

        // Details are attached only after every field and the recurrence are read, so a recurrence
        // type error throws before this point and nothing is returned.
        scheduledValue.setSchedulingDetails(schedDetailsValue);

        return scheduledValue;
    }
}
