package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

/**
 * The type Item history binding.
 */
public	final	class	ItemHistoryBinding{
		/**
		 * Holds the inflated root. Every other field is a required child found by id in bind.
		 */
		private	final	LinearLayout	rootView;

		/**
			* The Cl item view.
			*/
		public	final	ConstraintLayout	clItemView;
		/**
			* The Div.
			*/
		public	final	View	div;
		/**
			* The Iv provider.
			*/
		public	final	CircleImageView	ivProvider;
		/**
			* The Ll header company.
			*/
		public	final	LinearLayout	llHeaderCompany;
		/**
			* The Ll history head.
			*/
		public	final	LinearLayout	llHistoryHead;
		/**
			* The Tv canceled.
			*/
		public	final	CustomTextView	tvCanceled;
		/**
			* The Tv company name.
			*/
		public	final	CustomTextView	tvCompanyName;
		/**
			* The Tv completed date.
			*/
		public	final	CustomTextView	tvCompletedDate;
		/**
			* The Tv provider name.
			*/
		public	final	CustomTextView	tvProviderName;
		/**
			* The Tv service address.
			*/
		public	final	CustomTextView	tvServiceAddress;
		/**
			* The Tv service name.
			*/
		public	final	CustomTextView	tvServiceName;
		/**
			* The Tv service number.
			*/
		public	final	CustomTextView	tvServiceNumber;
		/**
			* The Tv total service price.
			*/
		public	final	CustomTextView	tvTotalServicePrice;

		private	ItemHistoryBinding(	LinearLayout	rootView,	ConstraintLayout	clItemView,
		View	div,	CircleImageView	ivProvider,	LinearLayout	llHeaderCompany,
		LinearLayout	llHistoryHead,	CustomTextView	tvCanceled,
		CustomTextView	tvCompanyName,	CustomTextView	tvCompletedDate,
		CustomTextView	tvProviderName,	CustomTextView	tvServiceAddress,
		CustomTextView	tvServiceName,	CustomTextView	tvServiceNumber,
		CustomTextView	tvTotalServicePrice	)	{
					this.rootView	=	rootView;
					this.clItemView	=	clItemView;
					this.div	=	div;
					this.ivProvider	=	ivProvider;
					this.llHeaderCompany	=	llHeaderCompany;
					this.llHistoryHead	=	llHistoryHead;
					this.tvCanceled	=	tvCanceled;
					this.tvCompanyName	=	tvCompanyName;
					this.tvCompletedDate	=	tvCompletedDate;
					this.tvProviderName	=	tvProviderName;
					this.tvServiceAddress	=	tvServiceAddress;
					this.tvServiceName	=	tvServiceName;
					this.tvServiceNumber	=	tvServiceNumber;
					this.tvTotalServicePrice	=	tvTotalServicePrice;
		}

		public	LinearLayout	getRoot()	{
					return	rootView;
		}

		/**
			* inflate a new instance of the layout for a given {@link LayoutInflater}.
			@param	parent	The parent that this view will eventually be attached to
			@param	attachToParent	Whether the inflated hierarchy should be attached to the parent
			@return	The new instance of binding for this layout.
			*/
		public	static	ItemHistoryBinding	inflate(	LayoutInflater	inflater,	ViewGroup	parent,
		boolean	attachToParent	)	{
					// The layout is always inflated unattached. It is added to the parent only
					// when asked, so parent must not be null then.
					View	root	=	inflater.inflate(	R.layout.item_history,	parent,	false	);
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
		public	static	ItemHistoryBinding	bind(	View	rootView	)	{
					int	id;
					// Each lookup records its id before searching. If several views are missing,
					// only the first in this order is reported.
					missingId:	{
							// Lookups follow declaration order. Reordering them changes which
							// missing id is reported, not the result when all views exist.
							id	=	R.id.clItemView;
							ConstraintLayout	clItemView	=	ViewBindings.findChildViewById(	rootView,	R.id.clItemView	);
							if(	clItemView	==	null	)	{
									break	missingId;
							}

							id	=	R.id.div;
							View	div	=	ViewBindings.findChildViewById(	rootView,	R.id.div	);
							if(	div	==	null	)	{
									break	missingId;
							}

							id	=	R.id.ivProvider;
							CircleImageView	ivProvider	=	ViewBindings.findChildViewById(	rootView,	R.id.ivProvider	);
							if(	ivProvider	==	null	)	{
									break	missingId;
							}

							id	=	R.id.llHeaderCompany;
							LinearLayout	llHeaderCompany	=	ViewBindings.findChildViewById(	rootView,	R.id.llHeaderCompany	);
							if(	llHeaderCompany	==	null	)	{
									break	missingId;
							}

							id	=	R.id.llHistoryHead;
							LinearLayout	llHistoryHead	=	ViewBindings.findChildViewById(	rootView,	R.id.llHistoryHead	);
							if(	llHistoryHead	==	null	)	{
									break	missingId;
							}

							id	=	R.id.tvCanceled;
							CustomTextView	tvCanceled	=	ViewBindings.findChildViewById(	rootView,	R.id.tvCanceled	);
							if(	tvCanceled	==	null	)	{
									break	missingId;
							}

							id	=	R.id.tvCompanyName;
							CustomTextView	tvCompanyName	=	ViewBindings.findChildViewById(	rootView,	R.id.tvCompanyName	);
							if(	tvCompanyName	==	null	)	{
									break	missingId;
							}

							id	=	R.id.tvCompletedDate;
							CustomTextView	tvCompletedDate	=	ViewBindings.findChildViewById(	rootView,	R.id.tvCompletedDate	);
							if(	tvCompletedDate	==	null	)	{
									break	missingId;
							}

							id	=	R.id.tvProviderName;
							CustomTextView	tvProviderName	=	ViewBindings.findChildViewById(	rootView,	R.id.tvProviderName	);
							if(	tvProviderName	==	null	)	{
									break	missingId;
							}

							id	=	R.id.tvServiceAddress;
							CustomTextView	tvServiceAddress	=	ViewBindings.findChildViewById(	rootView,	R.id.tvServiceAddress	);
							if(	tvServiceAddress	==	null	)	{
									break	missingId;
							}

							id	=	R.id.tvServiceName;
							CustomTextView	tvServiceName	=	ViewBindings.findChildViewById(	rootView,	R.id.tvServiceName	);
							if(	tvServiceName	==	null	)	{
									break	missingId;
							}

							id	=	R.id.tvServiceNumber;
							CustomTextView	tvServiceNumber	=	ViewBindings.findChildViewById(	rootView,	R.id.tvServiceNumber	);
							if(	tvServiceNumber	==	null	)	{
									break	missingId;
							}

							id	=	R.id.tvTotalServicePrice;
							CustomTextView	tvTotalServicePrice	=	ViewBindings.findChildViewById(	rootView,	R.id.tvTotalServicePrice	);
							if(	tvTotalServicePrice	==	null	)	{
									break	missingId;
							}

							// Every child was checked for null, but the root cast throws
							// ClassCastException if the root is not a LinearLayout.
							return	new ItemHistoryBinding(	(	LinearLayout	)	rootView,	clItemView,	div,
							ivProvider,	llHeaderCompany,	llHistoryHead,	tvCanceled,	tvCompanyName,
							tvCompletedDate,	tvProviderName,	tvServiceAddress,	tvServiceName,
							tvServiceNumber,	tvTotalServicePrice	);
					}
					// Reached only through a break, and id then holds the missing view's id. The
					// exception is a NullPointerException whose message carries the resource name.
					String	missingId	=	rootView.getResources()	.getResourceName(	id	);
					throw	new NullPointerException(	"Missing required view with ID: ".concat(	missingId	)	);
		}
}
