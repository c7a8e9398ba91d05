package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The type Item invoice binding.
 */
public	final	class	ItemInvoiceBinding{
		/**
		 * Root of one invoice row. The other fields are required children located in bind.
		 */
		private	final	LinearLayout	rootView;

		/**
			* The Div.
			*/
		public	final	View	div;
		/**
			* The Iv remove service.
			*/
		public	final	ImageView	ivRemoveService;
		/**
			* The Tv service hour.
			*/
		public	final	CustomTextView	tvServiceHour;
		/**
			* The Tv service name.
			*/
		public	final	CustomTextView	tvServiceName;
		/**
			* The Tv service price.
			*/
		public	final	CustomTextView	tvServicePrice;

		private	ItemInvoiceBinding(	LinearLayout	rootView,	View	div,
		ImageView	ivRemoveService,	CustomTextView	tvServiceHour,
		CustomTextView	tvServiceName,	CustomTextView	tvServicePrice	)	{
					this.rootView	=	rootView;
					this.div	=	div;
					this.ivRemoveService	=	ivRemoveService;
					this.tvServiceHour	=	tvServiceHour;
					this.tvServiceName	=	tvServiceName;
					this.tvServicePrice	=	tvServicePrice;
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
		public	static	ItemInvoiceBinding	inflate(	LayoutInflater	inflater,	ViewGroup	parent,
		boolean	attachToParent	)	{
					// Inflated unattached so the root is the row's own view. When attachToParent
					// is true it is added by hand, and parent must not be null.
					View	root	=	inflater.inflate(	R.layout.item_invoice,	parent,	false	);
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
		public	static	ItemInvoiceBinding	bind(	View	rootView	)	{
					int	id;
					// Each id is stored before its lookup, so the first missing view in this order
					// is the one reported.
					missingId:	{
							id	=	R.id.div;
							View	div	=	ViewBindings.findChildViewById(	rootView,	R.id.div	);
							if(	div	==	null	)	{
									break	missingId;
							}

							id	=	R.id.ivRemoveService;
							ImageView	ivRemoveService	=	ViewBindings.findChildViewById(	rootView,	R.id.ivRemoveService	);
							if(	ivRemoveService	==	null	)	{
									break	missingId;
							}

							id	=	R.id.tvServiceHour;
							CustomTextView	tvServiceHour	=	ViewBindings.findChildViewById(	rootView,	R.id.tvServiceHour	);
							if(	tvServiceHour	==	null	)	{
									break	missingId;
							}

							id	=	R.id.tvServiceName;
							CustomTextView	tvServiceName	=	ViewBindings.findChildViewById(	rootView,	R.id.tvServiceName	);
							if(	tvServiceName	==	null	)	{
									break	missingId;
							}

							id	=	R.id.tvServicePrice;
							CustomTextView	tvServicePrice	=	ViewBindings.findChildViewById(	rootView,	R.id.tvServicePrice	);
							if(	tvServicePrice	==	null	)	{
									break	missingId;
							}

							// The root must be a LinearLayout, otherwise this cast throws
							// ClassCastException.
							return	new ItemInvoiceBinding(	(	LinearLayout	)	rootView,	div,	ivRemoveService,
							tvServiceHour,	tvServiceName,	tvServicePrice	);
					}
					// Reached only after a break. id still holds the view that was not found.
					String	missingId	=	rootView.getResources()	.getResourceName(	id	);
					throw	new NullPointerException(	"Missing required view with ID: ".concat(	missingId	)	);
		}
}
