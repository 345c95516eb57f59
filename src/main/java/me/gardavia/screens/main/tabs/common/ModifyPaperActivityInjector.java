/*
 * Static member-injection helpers that write a VkFieldSupplements into
 * ModifyPaperActivity.supplements and a DocumentForm into its form field, with no null check and
 * no required call order.
 */
package me.gardavia.screens.main.tabs.common;

import me.gardavia.model.DocumentForm;
import me.gardavia.smartfields.VkFieldSupplements;

public final class ModifyPaperActivityInjector {
    public static void injectSmartFields(ModifyPaperActivity instance, VkFieldSupplements smartFields) {
        instance.supplements = smartFields;
    }

    public static void injectPaperSession(ModifyPaperActivity instance, DocumentForm paperSession) {
        instance.form = paperSession;
    }
}
