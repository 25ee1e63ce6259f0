package app.ui;

import com.utils.Preference;

public class PurchaseResultHandler
        implements e.c.a.a.a.c_2.c_3
{

    public PurchaseResultHandler(BillingDialogController billingRequestHandler)
    {
        owner = billingRequestHandler;
    }

    public void a(String productId, e.c.a.a.a.h_2 result)
    {
        e.c.a.a.a.f_2 purchaseState = e.c.a.a.a.f_2.PurchasedSuccessfully;
        if (result != null && productId.equals("selnozo.callbreakremoveads") && result.f.d.f.equals(purchaseState))
        {
            Preference.setAdsEnabled(false);
        }
        owner.billing.f("selnozo.cyranix4");
        owner.billing.f("selnozo.cyranix3");
        owner.billing.f("selnozo.cyranix2");
        owner.billing.f("selnozo.cyranix1");
        owner.billing.f("selnozo.callbreakremoveads");
        if (result == null || !result.f.d.f.equals(purchaseState))
        {
            if (result != null && result.f.d.f.equals(e.c.a.a.a.f_2.Canceled))
            {
                owner.showMessage("There is some problem to initialize \n Billing process.", "Purchase Failed");
            }
            return;
        }
        long creditedAmount = 0L;
        if (productId.equalsIgnoreCase("selnozo.callbreakremoveads"))
        {
            owner.showMessage("Remove Ad Successfully..!!", "Purchase Successful");
            Preference.setAdsEnabled(false);
            if (result != null)
            {
                if (result.f.d.f.equals(purchaseState))
                {
                    Preference.setAdsEnabled(false);
                } else if (result.f.d.f.equals(e.c.a.a.a.f_2.Canceled))
                {
                    owner.showMessage("There is some problem to initialize \n Billing process.", "Purchase Failed");
                }
            }
        }
        if (productId.equalsIgnoreCase("selnozo.cyranix4"))
        {
            creditedAmount = 10000000L;
            owner.showMessage((new StringBuilder(String.valueOf(Preference.formatAmount(10000000L)))).append(" Chips Credited in your account").toString(), "Purchase Successful");
            owner.billing.f(productId);
        } else if (productId.equalsIgnoreCase("selnozo.cyranix3"))
        {
            creditedAmount = 4000000L;
            owner.showMessage((new StringBuilder(String.valueOf(Preference.formatAmount(4000000L)))).append(" Chips Credited in your account").toString(), "Purchase Successful");
            owner.billing.f(productId);
        } else if (productId.equalsIgnoreCase("selnozo.cyranix2"))
        {
            creditedAmount = 2000000L;
            owner.showMessage((new StringBuilder(String.valueOf(Preference.formatAmount(2000000L)))).append(" Chips Credited in your account").toString(), "Purchase Successful");
            owner.billing.f(productId);
        } else if (productId.equalsIgnoreCase("selnozo.cyranix1"))
        {
            creditedAmount = 500000L;
            owner.showMessage((new StringBuilder(String.valueOf(Preference.formatAmount(500000L)))).append(" Chips Credited in your account").toString(), "Purchase Successful");
            owner.billing.f(productId);
        } else if (productId.equalsIgnoreCase("selnozo.callbreakremoveads"))
        {
            owner.showMessage("Remove Ad Successfully..!!", "Purchase Successful");
            Preference.setAdsEnabled(false);
        }
        owner.helper.lastTime = Preference.getChips() + creditedAmount;
        Preference.setChips(owner.helper.lastTime);
    }

    public final BillingDialogController owner;
}
