package app.beans;

public class FicBean {

	    public String english;
	    public String bangla;

	    public FicBean(int id, String english, String bangla, String chapt) {
	        this.english = english;
	        this.bangla = bangla;
	    }

	    @Override
	    public String toString() {
	        return "Fic_Bean [english=" + english + ", bangla=" + bangla + "]";
	    }

}
