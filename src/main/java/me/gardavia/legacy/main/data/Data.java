/*
 * Keeps documents in memory in one list per document type, plus folders and scans. setDocuments
 * takes a flat list, numbers each document by its position and routes it to a list by its type
 * code. getAllDocuments goes the other way: it concatenates the document lists into a new list and
 * sorts it with Documents.INDEX_COMPARATOR. Neither method reads or fills folders or scans.
 */
package me.gardavia.legacy.main.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.gardavia.legacy.main.data.international.Login;
import me.gardavia.legacy.main.data.international.Notes;
import me.gardavia.legacy.main.data.ru.RuDrivingLicenseOld;

public class Data {

    public ArrayList<Folder> folders = new ArrayList<>();

    public ArrayList<Scan> scans = new ArrayList<>();

    public ArrayList<RuPassport> ruPassports = new ArrayList<>();

    public ArrayList<Notes> notes = new ArrayList<>();

    public ArrayList<Login> logins = new ArrayList<>();

    public ArrayList<BankCard> bankCards = new ArrayList<>();

    public ArrayList<RuBirthSertificate> ruBirthSertificates = new ArrayList<>();

    public ArrayList<RuDrivingLicense> ruDrivingLicenses = new ArrayList<>();

    public ArrayList<RuForeignPassport> ruForeignPassports = new ArrayList<>();

    public ArrayList<RuInnSertificate> ruInnSertificates = new ArrayList<>();

    public ArrayList<RuMedicalInsurancePolicyNewCard> ruMedicalInsurancePolicyNewCards = new ArrayList<>();

    public ArrayList<RuMedicalInsurancePolicyNewPaper> ruMedicalInsurancePolicyNewPapers = new ArrayList<>();

    public ArrayList<RuMedicalInsurancePolicyOld> ruMedicalInsurancePolicyOlds = new ArrayList<>();

    public ArrayList<RuMilitaryId> ruMilitaryIds = new ArrayList<>();

    public ArrayList<RuPensionInsuranceCertificate> mRuPensionInsuranceCertificates = new ArrayList<>();

    public ArrayList<RuVehicleSertificate> ruVehicleSertificates = new ArrayList<>();

    public ArrayList<RuVehicleInsurancePolicy> ruVehicleInsurancePolicies = new ArrayList<>();

    public ArrayList<RuMarriageCertificate> ruMarriageCertificates = new ArrayList<>();

    public ArrayList<RuDrivingLicenseNew> ruDrivingLicenseNews = new ArrayList<>();

    public ArrayList<RuDrivingLicenseOld> ruDrivingLicenseOlds = new ArrayList<>();

    public ArrayList<RuDiploma> ruDiplomas = new ArrayList<>();

    /**
     * Documents whose type code is not among Documents.getAllDocumentTypes().
     */
    public ArrayList<UnknownDocument> unknownDocuments = new ArrayList<>();

    /**
     * Documents with a known type code that has no list of its own.
     */
    public ArrayList<Document> otherDocuments = new ArrayList<>();

    /**
     * The per-type lists are left unchanged; callers get a fresh list they may modify.
     */
    public ArrayList<Document> getAllDocuments() {

        Comparator<Document> comparator = Documents.INDEX_COMPARATOR;
        ArrayList<Document> allDocs = new ArrayList<>();
        allDocs.addAll(ruPassports);
        allDocs.addAll(notes);
        allDocs.addAll(logins);
        allDocs.addAll(bankCards);
        allDocs.addAll(ruBirthSertificates);
        allDocs.addAll(ruDrivingLicenses);
        allDocs.addAll(ruForeignPassports);
        allDocs.addAll(ruInnSertificates);
        allDocs.addAll(ruMedicalInsurancePolicyNewCards);
        allDocs.addAll(ruMedicalInsurancePolicyNewPapers);
        allDocs.addAll(ruMedicalInsurancePolicyOlds);
        allDocs.addAll(ruMilitaryIds);
        allDocs.addAll(mRuPensionInsuranceCertificates);
        allDocs.addAll(ruVehicleSertificates);
        allDocs.addAll(ruVehicleInsurancePolicies);
        allDocs.addAll(ruMarriageCertificates);
        allDocs.addAll(ruDrivingLicenseNews);
        allDocs.addAll(ruDrivingLicenseOlds);
        allDocs.addAll(ruDiplomas);
        allDocs.addAll(unknownDocuments);
        allDocs.addAll(otherDocuments);
        // Collections.sort is stable, so documents the comparator ranks equal keep the
        // concatenation order above.
        Collections.sort(allDocs, comparator);

        return allDocs;
    }

    /**
     * Appends without clearing, so calling it twice adds every document twice. Each cast assumes
     * the object's class matches its type code; a mismatch throws ClassCastException partway
     * through, leaving the earlier documents already added.
     */
    public void setDocuments(List<Document> docs) {

        // Indexes are assigned before routing, so each document records its position in the input
        // list, not within its type list.
        setIndexes(docs);
        for (Document doc : docs) {
            // For example, a document of type 110 goes to ruPassports and one of type 1 goes to
            // notes.
            switch (doc.getType()) {
                // ru
                case 110:
                    ruPassports.add((RuPassport) doc);
                    break;
                case 102:
                    ruForeignPassports.add((RuForeignPassport) doc);
                    break;
                case 103:
                    ruInnSertificates.add((RuInnSertificate) doc);
                    break;
                case 111:
                    ruVehicleSertificates.add((RuVehicleSertificate) doc);
                    break;
                case 104:
                    ruVehicleInsurancePolicies.add((RuVehicleInsurancePolicy) doc);
                    break;
                case 100:
                    ruBirthSertificates.add((RuBirthSertificate) doc);
                    break;
                case 114:
                    ruDrivingLicenseNews.add((RuDrivingLicenseNew) doc);
                    break;
                case 115:
                    ruDrivingLicenseOlds.add((RuDrivingLicenseOld) doc);
                    break;
                case 101:
                    ruDrivingLicenses.add((RuDrivingLicense) doc);
                    break;
                case 112:
                    ruMarriageCertificates.add((RuMarriageCertificate) doc);
                    break;
                case 109:
                    ruMilitaryIds.add((RuMilitaryId) doc);
                    break;
                case 113:
                    ruDiplomas.add((RuDiploma) doc);
                    break;
                case 105:
                    mRuPensionInsuranceCertificates.add((RuPensionInsuranceCertificate) doc);
                    break;
                case 106:
                    ruMedicalInsurancePolicyOlds.add((RuMedicalInsurancePolicyOld) doc);
                    break;
                case 107:
                    ruMedicalInsurancePolicyNewPapers.add((RuMedicalInsurancePolicyNewPaper) doc);
                    break;
                case 108:
                    ruMedicalInsurancePolicyNewCards.add((RuMedicalInsurancePolicyNewCard) doc);
                    break;
                // extra
                case 1:
                    notes.add((Notes) doc);
                    break;
                case 2:
                    logins.add((Login) doc);
                    break;
                case 0:
                    bankCards.add((BankCard) doc);
                    break;
                default:
                    // Known but unlisted codes go to otherDocuments; anything else must be an
                    // UnknownDocument or the cast throws.
                    if (Arrays.asList(Documents.getAllDocumentTypes()).contains(doc.getType())) {
                        otherDocuments.add(doc);
                    } else {
                        unknownDocuments.add((UnknownDocument) doc);
                    }
                    break;
            }
        }
    }

    /**
     * Writes 0-based positions onto the documents themselves, so the third document gets index 2;
     * an empty list does nothing.
     */
    private void setIndexes(List<Document> docs) {

        for (int i = 0; i < docs.size(); i++) {
            docs.get(i).setIndex(i);
        }
    }
}
