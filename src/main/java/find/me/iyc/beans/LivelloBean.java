/*
 * Holds one level's progress as a serializable bean saved inside the session; completed,
 * timeRecord and dateCompleted start as false, 0 and null and only carry a result once completed
 * is set.
 */
package find.me.iyc.beans;

import java.io.Serializable;
import java.util.Date;

/**
 * Un livello: l'immagine (asset <nomeImmagine>a.jpg) e, se completato, il tempo record in
 * millisecondi e la data.
 */
public class LivelloBean implements Serializable {

	String nomeImmagine;
	boolean completed;
	/**
	 * Elapsed play time in milliseconds, e.g. 65000 is shown as 01:05 by formattaTempoTrascorso.
	 */
	long timeRecord;
	Date dateCompleted;

	public LivelloBean(String nomeImmagine) {
		this.nomeImmagine = nomeImmagine;
	}

	public String getNomeImmagine() {
		return nomeImmagine;
	}

	public boolean isCompleted() {
		return completed;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public long getTimeRecord() {
		return timeRecord;
	}

	public void setTimeRecord(long timeRecord) {
		this.timeRecord = timeRecord;
	}

	public Date getDateCompleted() {
		return dateCompleted;
	}

	public void setDateCompleted(Date dateCompleted) {
		this.dateCompleted = dateCompleted;
	}

}
