package app.beans;

public class MediBean {

	    public String english;
	    public String bangla;

	    public MediBean(int id, String english, String bangla, String chapt) {
	        this.english = english;
	        this.bangla = bangla;
	    }

	    @Override
	    public String toString() {
	        return "medi_Bean [english=" + english + ", bangla=" + bangla + "]";
	    }

}
