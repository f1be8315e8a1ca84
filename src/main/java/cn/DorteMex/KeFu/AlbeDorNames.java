/*
 * Holds the string constants shared by the customer-service module: page identifiers in the form
 * "Page-<Area>-<detail>", plus five short numeric codes. Fields of an interface are implicitly
 * public, static and final, so each value is a compile-time constant that callers read as
 * AlbeDorNames.NAME, and no instance is ever created.
 */
package cn.DorteMex.KeFu;

public interface AlbeDorNames {
    String chooseServiceAftersalesPage = "Page-Aftersales-chooseservice";
    String userDetailPhoneNumberPage = "Page-Userdetail-phonenumber";
    String transportDetailPage = "Page-Order-transportdetail";
    /**
     * The codes are strings, not ints, so compare them with equals and not with ==.
     */
    String codeZero = "0";
    String codeOne = "1";
    String codeTwo = "2";
    String codeThree = "3";
    String codeFour = "4";
    /**
     * The page identifiers are case-sensitive, and their casing is not uniform, for example
     * "Page-Tire-Specifications" beside "Page-Tire-details", so copy each value exactly as
     * written.
     */
    String carAccessoryDetailsPage = "Page-CarAccessory-details";
    String carAccessoryNewDetailsPage = "Page-CarAccessory-newdetails";
    String brandFlagshipPage = "Page-Brand-flagship";
    String batteryListPage = "Page-Battery-list";
    String carsCertificationPage = "Page-Cars-certification";
    String melveRixListPage = "Page-MelveRix-list";
    String maintenanceListPage = "Page-Maintenance-list";
    String orderDetailsPage = "Page-Order-details";
    String orderTopQuestionsPage = "Page-Order-topquestions";
    String orderListHelpButtonPage = "Page-OrderList-helpbutton";
    String carPaintingDetailsPage = "Page-CarPainting-details";
    String depotDetailsPage = "Page-Depot-details";
    String depotServiceDetailsPage = "Page-Depot-servicedetails";
    String tireListPage = "Page-Tire-list";
    String tireListCummerbundPage = "Page-Tire-listcummerbund";
    String tireListBottomPage = "Page-Tire-listbottom";
    String tireDetailsPage = "Page-Tire-details";
    String tireSpecificationsPage = "Page-Tire-Specifications";
    String customerServiceDistributionPage = "Page-CustomerService-distribution";
    String wheelHubDetailsPage = "Page-WheelHub-details";
    String messageCenterListPage = "Page-MessageCenter-list";
}
