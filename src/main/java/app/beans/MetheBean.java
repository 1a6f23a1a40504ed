package app.beans;

public class MetheBean {

	    public String english;
	    public String bangla;

	    public MetheBean(int id, String english, String bangla, String chapt) {
	        this.english = english;
	        this.bangla = bangla;
	    }

	    @Override
	    public String toString() {
	        return "methe_Bean [english=" + english + ", bangla=" + bangla + "]";
	    }

}
