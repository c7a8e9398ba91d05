package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomSwitch;
import com.selmevik.component.view.CustomTagView;
import com.selmevik.component.view.CustomTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The type Activity checkout binding.
 */
public	final	class	ActivityCheckoutBinding{
		/**
		 * Root of the checkout layout. The coordinatorLayout field refers to this same view.
		 */
		private	final	CoordinatorLayout	rootView;

		/**
			* The Btn book request.
			*/
		public	final	CustomButton	btnBookRequest;
		/**
			* The Btn sign in.
			*/
		public	final	CustomButton	btnSignIn;
		/**
			* The Coordinator layout.
			*/
		public	final	CoordinatorLayout	coordinatorLayout;
		/**
			* The Ll main.
			*/
		public	final	LinearLayout	llMain;
		/**
			* The Ll view wallet.
			*/
		public	final	LinearLayout	llViewWallet;
		/**
			* The Ll wallet.
			*/
		public	final	LinearLayout	llWallet;
		/**
			* The Pager payment.
			*/
		public	final	ViewPager	pagerPayment;
		/**
			* The Payment detail.
			*/
		public	final	PaymentSummaryBinding	paymentDetail;
		/**
			* The Service payment.
			*/
		public	final	RequestServicesItemBinding	servicePayment;
		/**
			* The Switch wallet.
			*/
		public	final	CustomSwitch	switchWallet;
		/**
			* The Tag view.
			*/
		public	final	CustomTagView	tagView;
		/**
			* The Toolbar layout.
			*/
		public	final	ToolbarBinding	toolbarLayout;
		/**
			* The Tv used wallet.
			*/
		public	final	CustomTextView	tvUsedWallet;
		/**
			* The Web view.
			*/
		public	final	WebView	webView;

		private	ActivityCheckoutBinding(	CoordinatorLayout	rootView,
		CustomButton	btnBookRequest,	CustomButton	btnSignIn,
		CoordinatorLayout	coordinatorLayout,	LinearLayout	llMain,
		LinearLayout	llViewWallet,	LinearLayout	llWallet,
		ViewPager	pagerPayment,	PaymentSummaryBinding	paymentDetail,
		RequestServicesItemBinding	servicePayment,	CustomSwitch	switchWallet,
		CustomTagView	tagView,	ToolbarBinding	toolbarLayout,
		CustomTextView	tvUsedWallet,	WebView	webView	)	{
					this.rootView	=	rootView;
					this.btnBookRequest	=	btnBookRequest;
					this.btnSignIn	=	btnSignIn;
					this.coordinatorLayout	=	coordinatorLayout;
					this.llMain	=	llMain;
					this.llViewWallet	=	llViewWallet;
					this.llWallet	=	llWallet;
					this.pagerPayment	=	pagerPayment;
					this.paymentDetail	=	paymentDetail;
					this.servicePayment	=	servicePayment;
					this.switchWallet	=	switchWallet;
					this.tagView	=	tagView;
					this.toolbarLayout	=	toolbarLayout;
					this.tvUsedWallet	=	tvUsedWallet;
					this.webView	=	webView;
		}

		public	CoordinatorLayout	getRoot()	{
					return	rootView;
		}

		/**
			* inflate a new instance of the layout for a given {@link LayoutInflater}, without attaching it to a parent.
			* @return	The new instance of binding for this layout.
			*/
		public	static	ActivityCheckoutBinding	inflate(	LayoutInflater	inflater	)	{
					return	inflate(	inflater,	null,	false	);
		}

		/**
			* inflate a new instance of the layout for a given {@link LayoutInflater}.
			@param	parent	The parent that this view will eventually be attached to
			@param	attachToParent	Whether the inflated hierarchy should be attached to the parent
			@return	The new instance of binding for this layout.
			*/
		public	static	ActivityCheckoutBinding	inflate(	LayoutInflater	inflater,
		ViewGroup	parent,	boolean	attachToParent	)	{
					// Inflated without attaching, so the binding's root is the layout's own root.
					// It is added to the parent by hand only when requested, and parent must not
					// be null then.
					View	root	=	inflater.inflate(	R.layout.activity_checkout,	parent,	false	);
					if(	attachToParent	)	{
							parent.addView(	root	);
					}
					return	bind(	root	);
		}

		/**
			* bind The root view you want to bind
			@return	The new instance of binding for this layout.
			@throws	NullPointerException	if a required view is missing
			*/
		public	static	ActivityCheckoutBinding	bind(	View	rootView	)	{
					int	id;
					// Each id is assigned before its lookup. A break therefore reports the first
					// missing view in this order.
					missingId:	{
							id	=	R.id.btnBookRequest;
							CustomButton	btnBookRequest	=	ViewBindings.findChildViewById(	rootView,	R.id.btnBookRequest	);
							if(	btnBookRequest	==	null	)	{
									break	missingId;
							}

							id	=	R.id.btnSignIn;
							CustomButton	btnSignIn	=	ViewBindings.findChildViewById(	rootView,	R.id.btnSignIn	);
							if(	btnSignIn	==	null	)	{
									break	missingId;
							}

							// This is the root itself, not a child lookup, so it needs no null
							// check. If the root is not a CoordinatorLayout, the cast throws here,
							// before any later view is checked.
							CoordinatorLayout	coordinatorLayout	=	(	CoordinatorLayout	)	rootView;

							id	=	R.id.llMain;
							LinearLayout	llMain	=	ViewBindings.findChildViewById(	rootView,	R.id.llMain	);
							if(	llMain	==	null	)	{
									break	missingId;
							}

							id	=	R.id.llViewWallet;
							LinearLayout	llViewWallet	=	ViewBindings.findChildViewById(	rootView,	R.id.llViewWallet	);
							if(	llViewWallet	==	null	)	{
									break	missingId;
							}

							id	=	R.id.llWallet;
							LinearLayout	llWallet	=	ViewBindings.findChildViewById(	rootView,	R.id.llWallet	);
							if(	llWallet	==	null	)	{
									break	missingId;
							}

							id	=	R.id.pagerPayment;
							ViewPager	pagerPayment	=	ViewBindings.findChildViewById(	rootView,	R.id.pagerPayment	);
							if(	pagerPayment	==	null	)	{
									break	missingId;
							}

							// This id refers to an included layout. Only its container is checked
							// here, and its contents are bound next.
							id	=	R.id.paymentDetailLayout;
							View	paymentDetail	=	ViewBindings.findChildViewById(	rootView,	R.id.paymentDetailLayout	);
							if(	paymentDetail	==	null	)	{
									break	missingId;
							}
							// PaymentSummaryBinding.bind may throw for its own missing child
							// views.
							PaymentSummaryBinding	binddpaymentDetail	=	PaymentSummaryBinding	.bind(	paymentDetail	);

							id	=	R.id.servicePaymentLayout;
							View	servicePayment	=	ViewBindings.findChildViewById(	rootView,	R.id.servicePaymentLayout	);
							if(	servicePayment	==	null	)	{
									break	missingId;
							}
							// The included service layout is bound through its own binding and
							// fails there if its children are missing.
							RequestServicesItemBinding	bindpservicePayment	=	RequestServicesItemBinding	.bind(	servicePayment	);

							id	=	R.id.switchWallet;
							CustomSwitch	switchWallet	=	ViewBindings.findChildViewById(	rootView,	R.id.switchWallet	);
							if(	switchWallet	==	null	)	{
									break	missingId;
							}

							id	=	R.id.tagView;
							CustomTagView	tagView	=	ViewBindings.findChildViewById(	rootView,	R.id.tagView	);
							if(	tagView	==	null	)	{
									break	missingId;
							}

							id	=	R.id.toolbarLayout;
							View	toolbarLayout	=	ViewBindings.findChildViewById(	rootView,	R.id.toolbarLayout	);
							if(	toolbarLayout	==	null	)	{
									break	missingId;
							}
							// The toolbar include is bound the same way, so a failure names an id
							// from inside the toolbar layout.
							ToolbarBinding	bindptoolbarLayout	=	ToolbarBinding	.bind(	toolbarLayout	);

							id	=	R.id.tvUsedWallet;
							CustomTextView	tvUsedWallet	=	ViewBindings.findChildViewById(	rootView,	R.id.tvUsedWallet	);
							if(	tvUsedWallet	==	null	)	{
									break	missingId;
							}

							id	=	R.id.webView;
							WebView	webView	=	ViewBindings.findChildViewById(	rootView,	R.id.webView	);
							if(	webView	==	null	)	{
									break	missingId;
							}

							// The root is cast again here. Both this field and coordinatorLayout
							// end up referring to the same view.
							return	new ActivityCheckoutBinding(	(	CoordinatorLayout	)	rootView,	btnBookRequest,
							btnSignIn,	coordinatorLayout,	llMain,	llViewWallet,	llWallet,	pagerPayment,
							binddpaymentDetail,	bindpservicePayment,	switchWallet,	tagView,	bindptoolbarLayout,
							tvUsedWallet,	webView	);
					}
					// Reached only after a break, with id set to the missing view.
					String	missingId	=	rootView.getResources()	.getResourceName(	id	);
					throw	new NullPointerException(	"Missing required view with ID: ".concat(	missingId	)	);
		}
}
