package app.beans;

public class ChemBean {

	    public String english;
	    public String bangla;

	    public ChemBean(int id, String english, String bangla, String chapt) {
	        this.english = english;
	        this.bangla = bangla;
	    }

	    @Override
	    public String toString() {
	        return "chem_Bean [english=" + english + ", bangla=" + bangla + "]";
	    }

}
