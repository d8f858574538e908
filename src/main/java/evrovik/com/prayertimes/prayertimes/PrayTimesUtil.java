package evrovik.com.prayertimes.prayertimes;

/**
 * Picks which prayer time source id to use for a country.
 */
public class PrayTimesUtil {
    /**
     * Matches exact upper-case two-letter codes. A lower-case code falls to the default, and a
     * null code throws NullPointerException from the string switch. The only values returned are
     * 0, 1, 2, 3, 4, 6 and 7; 5 is never returned.
     */
    public static int getPrayerTimesSource(String countryCode) {
        int prayerTimesSource;
        switch (countryCode) {
            case "TR":
                prayerTimesSource = 0;
                break;
            case "KM":// Comoros
            case "TD":// Chad
            case "DJ":// Djibouti
            case "EG":// Egypt
            case "ER":// Eritrea
            case "ET":// Ethiopia
            case "MU":// Mauritius
            case "RE":// Réunion
            case "YT":// Mayotte
            case "LY":// Libya
            case "SO":// Somalia
            case "SD":// Sudan
            case "TN":// Tunisia
            case "NG":// Nigeria
            case "BJ":// Benin
            case "BF":// Burkina Faso
            case "CV":// Cape Verde
            case "CI":// Côte d'Ivoire
            case "GA":// Gabon
            case "GM":// Gambia
            case "GH":// Ghana
            case "GN":// Guinea
            case "GW":// Guinea-Bissau
            case "LR":// Liberia
            case "ML":// Mali
            case "MR":// Mauritania
            case "NE":// Niger
            case "SH":// Saint Helena
            case "SN":// Senegal
            case "SL":// Sierra Leone
            case "TG":// Togo
            case "CM":// Cameroon
            case "CF":// Central African Republic
            case "CG":// Republic Of The Congo
            case "CD":// Democratic Republic Of The Congo
            case "AO":// Angola
            case "GQ":// Equatorial Guinea
            case "ST":// Sao Tome And Principe
            case "BW":// Botswana
            case "LS":// Lesotho
            case "MW":// Malawi
            case "MZ":// Mozambique
            case "NA":// Namibia
            case "ZA":// South Africa
            case "SZ":// Swaziland
            case "ZM":// Zambia
            case "ZW":// Zimbabwe
            case "DZ"://Algeria
            case "EH":// Western Sahara
            case "RW"://Rwanda
            case "UG"://Uganda
            case "BI"://Burundi
            case "TZ"://Tanzania
            case "KE"://Kenya
            case "SC"://Seychelles
            case "MA"://Morocco
            // These codes carry no name comment but share source 1 with the countries above.
            case "LB":
            case "SY":
            case "MG": //Madagascar
            case "MY":
                prayerTimesSource = 1;
                break;
            case "IR":
                prayerTimesSource = 2;
                break;
            case "US":
            case "CA":
                prayerTimesSource = 3;
                break;
            case "OM"://Oman
            case "AE"://United Arab Emirates
            case "QA"://Qatar
            case "JO"://Jordan
            case "YE"://Yemen
            case "BH"://Bahrain
            case "SA"://Saudi Arabia
            case "KW"://Kuwait
            case "IQ"://Iraq
                prayerTimesSource = 6;
                break;
            case "PK":// Pakistan
            case "BD":// Bangladesh
            case "IN":// India
            case "AF":// Afghanistan
                prayerTimesSource = 7;
                break;
            // Any code not listed, including an empty string, gets source 4.
            default:
                prayerTimesSource = 4;
                break;
        }
        return prayerTimesSource;
    }
}
