package app.beans;

public class AnatoBean {

	    public String english;
	    public String bangla;

	    public AnatoBean(int id, String english, String bangla, String chapt) {
	        this.english = english;
	        this.bangla = bangla;
	    }

	    @Override
	    public String toString() {
	        return "anato_Bean [english=" + english + ", bangla=" + bangla + "]";
	    }

}
