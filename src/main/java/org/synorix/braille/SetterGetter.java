/*
 * Carries the five values of one table row, filled through its setters and read through its
 * getters by DBController.insertData.
 */
package org.synorix.braille;

public class SetterGetter {

    int SNo ;
    int Dot_count ;
    String Alphabet ;
    String Description ;
    String Media ;

    //getter
    public int getSNo() {

        return SNo ;
    }

    public int getDotcount(){

        return Dot_count ;
    }

    public String getAlphabet(){

        return Alphabet ;
    }

    public String getDescription(){

        return Description ;
    }

    public String getMedia(){

        return Media;
    }

    //Setter
    public void setSNo(int SNo) {
        this.SNo = SNo;
    }

    /**
     * Stores into the field Dot_count, which getDotcount returns. insertData puts that value under
     * the "Dotcount" column key.
     */
    public void setDotcount(int dotcount) {
        this.Dot_count = dotcount;
    }

    public void setAlphabet(String alphabet) {
        this.Alphabet = alphabet;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public void setMedia(String media) {
        this.Media = media;
    }
}
