package com.renriza.nucleusapp.Model;

/**
 * Every field, Date and counts included, is a nullable String; null-check and parse before use.
 */
public class ACCInflow {

    public String Date;
    public String Success;
    public String Exceptions;
    public String Not_Processed;
    public String BOT_Processed;
    public String AFTE_Inflow;

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String Success) {
        this.Success = Success;
    }

    public String getExceptions() {
        return Exceptions;
    }

    public void setExceptions(String Exceptions) {
        this.Exceptions = Exceptions;
    }

    public String getNot_Processed() {
        return Not_Processed;
    }

    public void setNot_Processed(String Not_Processed) {
        this.Not_Processed = Not_Processed;
    }

    public String getbOT_Processed() {
        return BOT_Processed;
    }

    public void setbOT_Processed(String BOT_Processed) {
        this.BOT_Processed = BOT_Processed;
    }

    public String getaFTE_Inflow() {
        return AFTE_Inflow;
    }

    public void setaFTE_Inflow(String AFTE_Inflow) {
        this.AFTE_Inflow = AFTE_Inflow;
    }
}
