/*
 * Registers the custom smart field classes with the API field factory when it is created, so they
 * are available by class name once construction finishes. VkPreqFormInflater.createField asks for
 * each of its custom classes by canonical name. Every one of them is registered here except the
 * library's ImageSmartField. EmailSmartField is registered as well, though createField maps no
 * type name to it.
 */
package me.gardavia.smartfields

import me.gardavia.smartfields.view.CertificateSeriesSmartField
import me.gardavia.smartfields.view.CopySmartField
import me.gardavia.smartfields.view.DrivingLicenseCategorySmartField
import me.gardavia.smartfields.view.EmailSmartField
import me.gardavia.smartfields.view.FixedInputServiceSmartField
import me.gardavia.smartfields.view.PasswordSmartField
import me.gardavia.smartfields.view.SerialNumberSmartField
import me.gardavia.smartfields.view.VKMultichoiceListSmartField
import me.gardavia.smartfields.view.VKSimpleListSmartField
import me.gardavia.smartfields.view.VkDateSmartField
import me.gardavia.smartfields.view.VkPreqStringSmartField

import ru.tinkoff.core.smartfields.api.ApiSmartFieldFactory

class VkSmartFieldFactory : ApiSmartFieldFactory() {

    init {
        // Registration happens in init, so a field class is available from this factory as soon as
        // the constructor returns.
        registerSmartFieldClass(SerialNumberSmartField::class.java)
        registerSmartFieldClass(CopySmartField::class.java)
        registerSmartFieldClass(FixedInputServiceSmartField::class.java)
        registerSmartFieldClass(DrivingLicenseCategorySmartField::class.java)
        registerSmartFieldClass(PasswordSmartField::class.java)
        registerSmartFieldClass(VKMultichoiceListSmartField::class.java)
        registerSmartFieldClass(CertificateSeriesSmartField::class.java)
        registerSmartFieldClass(EmailSmartField::class.java)
        registerSmartFieldClass(VKSimpleListSmartField::class.java)
        registerSmartFieldClass(VkDateSmartField::class.java)
        registerSmartFieldClass(VkPreqStringSmartField::class.java)
    }
}
