package me.gardavia.smartfields.view

/**
 * The categories of a driving licence: several of the listed options can be chosen.
 */
class DrivingLicenseCategorySmartField : VKMultichoiceListSmartField()
